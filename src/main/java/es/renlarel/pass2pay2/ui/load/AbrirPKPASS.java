/*
 * Imports a pass file and routes it by the type detected from its Uri. Types containing "pkpasses"
 * go to AbrirPKPASSes and types containing "pass2pay" go to ImportarForm2. Anything else is parsed
 * as a single PKPass, replaced by a downloaded update when one is returned, converted to a Form2
 * with its images, and opened in the editor. Sources are checked in priority order: a path in the
 * "FILE" extra, then the intent's data Uri, then the system document picker. importPass does its
 * work on a background thread and posts navigation to the UI thread. When the single-pass path
 * fails, the error screen is shown.
 */
package es.renlarel.pass2pay2.ui.load;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResult;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.pkpass.json.PKPass;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import es.renlarel.pass2pay2.ui.secondary.ActividadError;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import unnamed.BarcodeTextHelper;
import unnamed.ValidationUtils;
import unnamed.FormBuilder;
import unnamed.FormImageFiller;
import unnamed.LogCategory;
import unnamed.PassFetcher;
import unnamed.PassLoader;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AbrirPKPASS extends ActivityBaseNormal {
    public static void start(Context context) {
        Intent intent = new Intent(context, AbrirPKPASS.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The file travels as its absolute path in the "FILE" extra, which onCreate reads back.
     * AbrirPKPASSes uses this when the user selects one pass from a bundle.
     */
    public static void startWithFile(File file, Context context) {
        Intent intent = new Intent(context, AbrirPKPASS.class);
        intent.putExtra("FILE", file.getAbsolutePath());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // started becomes true once a returned Intent exists. Otherwise the user goes back to
            // the menu, and that navigation is itself guarded so a failure there is only logged.
            boolean started = false;

            try {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        started = true;
                        importPass(result.getData(), null);
                    }
                }
            } catch (Throwable e) {
                getLogger().log(LogCategory.ERROR, null, e);
            }

            if (!started) {
                try {
                    ActividadMenu.start(false, AbrirPKPASS.this.getActivity());
                    finish();
                } catch (Throwable e) {
                    getLogger().log(LogCategory.ERROR, null, e);
                }
            }
        }
    });

    /**
     * data and file are alternative sources. If neither produces a type, typeChecked stays null,
     * success stays false, and the error screen follows.
     */
    public void importPass(Intent data, File file) {
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    Uri uri = null;
                    String typeChecked = null;
                    if (data != null) {
                        uri = data.getData() == null ? null : Uri.parse(data.getData().toString());

                        if (uri != null) {
                            // getType's result is lower-cased so the substring checks below match
                            // regardless of case.
                            typeChecked = BarcodeTextHelper.getType(uri, AbrirPKPASS.this).toLowerCase();
                        }
                    }

                    // An existing file forces the type "pkpass", overriding anything detected from
                    // a Uri. A missing file contributes nothing.
                    if (file != null) {
                        if (file.exists()) {
                            typeChecked = "pkpass";
                        }
                    }

                    if (typeChecked != null) {
                        // The bundle check comes first because "pkpasses" also contains "pkpass".
                        // For example, "application/vnd.apple.pkpasses" is sent to the bundle
                        // screen and never reaches the single-pass parser.
                        if (typeChecked.contains("pkpasses")) {

                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            AbrirPKPASSes.start(data.getData(), AbrirPKPASS.this);
                                            AbrirPKPASS.this.finish();
                                        } catch (Throwable e) {
                                            getLogger().log(LogCategory.ERROR, null, e);
                                        }
                                    }
                                });
                            }
                            // This return, like the one after the pass2pay branch, skips the error
                            // block at the end even though success is false. Failures after the
                            // hand-off are only logged.
                            return;
                        }

                        // Form files are not parsed here; the Uri is handed to ImportarForm2,
                        // which reads it as JSON.
                        if (typeChecked.contains("pass2pay")) {

                            if (!isFinishing()) {
                                final Uri form2uri = uri;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ImportarForm2.start(form2uri, AbrirPKPASS.this);
                                            AbrirPKPASS.this.finish();
                                        } catch (Throwable e) {
                                            getLogger().log(LogCategory.ERROR, null, e);
                                        }
                                    }
                                });
                            }
                            return;
                        }

                        InputStream is;

                        // The file is tested first because uri is null when only a file was given.
                        // Otherwise, a Uri that isHttpUrl accepts is fetched with URL.openStream,
                        // and any other Uri goes through the ContentResolver.
                        if (file != null) {
                            is = new FileInputStream(file);
                        } else if (ValidationUtils.isHttpUrl(uri.toString())) {
                            is = new URL(uri.toString()).openStream();
                        } else {
                            is = getContentResolver().openInputStream(uri);
                        }

                        PassLoader passLoader = new PassLoader(getApplicationContext(), is);
                        // The stream is closed right after constructing PassLoader and before
                        // loadPass is called. cleanup follows the load.
                        is.close();
                        PKPass pass = passLoader.loadPass();
                        passLoader.cleanup();

                        //Actualizar pase si es necesario
                        PKPass passNew = PassFetcher.downloadPass(pass, getApplicationContext());

                        // downloadPass may return null, and in that case the locally loaded pass
                        // is kept.
                        if (passNew != null) {
                            pass = passNew;
                        }

                        // The Form2 is built and its images are filled on this background thread,
                        // so the editor receives a complete form.
                        final Form2 form = FormBuilder.fromPkPass(pass, getApplicationContext());

                        //Load the pass images
                        FormImageFiller.fillFormImages(form, getApplicationContext());

                        // If the activity is finishing, success stays false. The error block below
                        // also checks isFinishing, so nothing is shown in that case.
                        if (!isFinishing()) {
                            if (pass != null) {
                                final PKPass passFinal = pass;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ActivityComun.launchEditorForType(form, passFinal.getAllStrings(), AbrirPKPASS.this);
                                            AbrirPKPASS.this.finish();
                                        } catch (Throwable e) {
                                            getLogger().log(LogCategory.ERROR, null, e);
                                        }
                                    }
                                });

                                // success is set as soon as the editor launch is posted. An
                                // exception inside that UI Runnable is logged there and does not
                                // bring up the error screen.
                                success = true;
                            }
                        }
                    }

                } catch (Throwable e) {
                    // Any exception, including I/O and parse failures, ends at the error screen.
                    getLogger().log(LogCategory.ERROR, null, e);
                }

                // Reached when no type was found, when loading, parsing or conversion threw, when
                // pass was null, or when the activity was finishing.
                if (!success) {
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ActividadError.start(AbrirPKPASS.this);
                                    AbrirPKPASS.this.finish();
                                } catch (Throwable e) {
                                    getLogger().log(LogCategory.ERROR, null, e);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void pickPass() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {
                "application/octet-stream",
                "application/vnd-com.apple.pkpass",
                "application/pkpass",
                "application/pkpasses",
                "application/vnd.apple.pkpass",
                "application/vnd.apple.pkpasses",
                "*/vnd-com.apple.pkpass",
                "*/pkpass",
                "*/pkpasses",
                "*/vnd.apple.pkpass",
                "*/vnd.apple.pkpasses",
        });

        resultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_cargando);

        // isPick records whether a source was found; it is checked in the order "FILE" extra, then
        // data Uri, then picker.
        boolean isPick = true;

        try {
            String file = getExtrasOrEmpty() != null ? getExtrasOrEmpty().getString("FILE") : null;

            // A non-empty path clears isPick even if importPass throws, so a bad path never falls
            // back to the picker.
            if (file != null) {
                if (!file.isEmpty()) {
                    try {
                        importPass(null, new File(file));
                    } catch (Throwable e) {}
                    isPick = false;
                }
            }
        } catch (Throwable e) {}

        try {
            // The data Uri is consulted only when no "FILE" path was used, and the whole intent is
            // passed as data.
            if (isPick && getIntent() != null) {
                if (getIntent().getData() != null) {
                    importPass(getIntent(), null);
                    isPick = false;
                }
            }

            if (isPick) {
                pickPass();
            }
        } catch (Throwable e) {
            // Any failure while starting the import or the picker is logged, and the user is sent
            // to the menu.
            getLogger().log(LogCategory.ERROR, null, e);

            try {
                ActividadMenu.start(false, this);

                finish();
            } catch (Throwable e1) {}
        }
    }

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityAbrirPKPASS";
    }
}
