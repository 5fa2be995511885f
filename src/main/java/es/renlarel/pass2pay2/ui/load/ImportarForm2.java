/*
 * Imports a form stored as JSON and opens it in the editor. The source is the intent's data Uri,
 * set by start, or otherwise a document chosen in the system picker. importForm reads the whole
 * stream as UTF-8 on a background thread, sanitizes it with JsonSanitizer, and parses it with Gson
 * into a Form2. It then runs check, fills the form's images, and launches the editor on the UI
 * thread. When reading or parsing fails before a form is produced, the error screen is shown
 * instead.
 */
package es.renlarel.pass2pay2.ui.load;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResult;

import color.dev.com.tangerine.R;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.gson.Gson;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import es.renlarel.pass2pay2.ui.secondary.ActividadError;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import unnamed.BarcodeTextHelper;
import unnamed.ValidationUtils;
import unnamed.FormImageFiller;
import com.google.json.JsonSanitizer;
import unnamed.Log;
import unnamed.LogCategory;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class ImportarForm2 extends ActivityBaseNormal {
    /**
     * AbrirPKPASS calls this for types containing "pass2pay", passing the Uri as intent data.
     */
    public static void start(Uri data, Context context) {
        Intent intent = new Intent(context, ImportarForm2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(data);
        context.startActivity(intent);
    }

    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The early return happens only when importForm was scheduled. Cancelled or empty
            // results go back to the menu.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    importForm(result.getData());
                    return;
                }
            }

            ActividadMenu.start(false, ImportarForm2.this.getActivity());
            finish();
        }
    });

    public void importForm(Intent data) {
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                Form2 form2 = null;

                try {
                    // A null data Uri throws here. The catch logs it, form2 stays null, and the
                    // error screen is shown.
                    Uri uri = Uri.parse(data.getData().toString());

                    if (uri != null) {
                        String text;
                        // try-with-resources closes the stream whether reading succeeds or not.
                        // HTTP-style Uris are fetched with URL.openStream, and the rest go through
                        // the ContentResolver.
                        try (InputStream is = ValidationUtils.isHttpUrl(uri.toString()) ? new URL(uri.toString()).openStream() : getContentResolver().openInputStream(uri)) {
                            // The whole stream is decoded as UTF-8 into a single String.
                            // JsonSanitizer then rewrites JSON-like input into well-formed JSON
                            // before Gson parses it.
                            text = JsonSanitizer.sanitize(CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8)));
                        }

                        // The full sanitized text is written to the log at warning level.
                        Log.warning(text);
                        // Gson returns null for empty input, which leads to the error screen
                        // below.
                        form2 = new Gson().fromJson(text, Form2.class);

                        if (form2 != null) {
                            form2.check();
                        }
                    }
                } catch (Exception e) {
                    getLogger().log(LogCategory.ERROR, null, e);
                }

                // Images are filled on the background thread before switching to the UI thread, so
                // the editor opens with a complete form.
                if (form2 != null) {
                    //Load the pass images
                    FormImageFiller.fillFormImages(form2, getApplicationContext());

                    final Form2 form2Final = form2;
                    getActivityController().runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ActivityComun.launchEditor(form2Final, ImportarForm2.this);
                            ImportarForm2.this.finish();
                        }
                    });
                } else {
                    getActivityController().runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            ActividadError.start(ImportarForm2.this);
                            ImportarForm2.this.finish();
                        }
                    });
                }
            }
        });
    }

    public void pickForm() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");
        resultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_cargando);

        // A data Uri on the launching intent is imported directly. Only without one does the
        // picker open.
        if (getIntent() != null && getIntent().getData() != null) {
            importForm(getIntent());
            return;
        }

        pickForm();
    }

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityImportarForm2";
    }
}
