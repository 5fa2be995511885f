/*
 * Lists the passes inside a multi-pass bundle and opens the one the user selects. start puts the
 * bundle Uri into the intent data. onCreate passes it to loadPasses, which checks the type and
 * reads the bundle into a list of files on a background thread. It then fills the RecyclerView on
 * the UI thread. Selecting an entry hands that file to AbrirPKPASS.startWithFile and closes this
 * screen. Any path that does not show the list ends at the error screen.
 */
package es.renlarel.pass2pay2.ui.load;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.secondary.ActividadError;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import unnamed.BarcodeTextHelper;
import unnamed.ValidationUtils;
import unnamed.LogCategory;
import unnamed.PassesAdapter;
import unnamed.PkPassesReader;

public class AbrirPKPASSes extends ActivityBaseNormal {

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityAbrirPKPASSes";
    }

    public static void start(Uri data, Context context) {
        Intent intent = new Intent(context, AbrirPKPASSes.class);
        // The bundle Uri must travel as intent data, because onCreate loads passes only when
        // getData is non-null.
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void loadPasses(Intent data) {
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null data Uri skips reading and falls through to the error screen.
                    Uri uri = data.getData() == null ? null : Uri.parse(data.getData().toString());

                    if (uri != null) {
                        String type = BarcodeTextHelper.getType(uri, AbrirPKPASSes.this).toLowerCase();

                        // The type is checked again here because this activity can be started with
                        // any Uri. Only types containing "pkpasses" are read.
                        if (type.contains("pkpasses")) {
                            // HTTP-style Uris accepted by isHttpUrl are fetched with
                            // URL.openStream, and all others are opened through the
                            // ContentResolver.
                            InputStream is = ValidationUtils.isHttpUrl(uri.toString()) ? new URL(uri.toString()).openStream() : getContentResolver().openInputStream(uri);

                            PkPassesReader pkPassesReader = new PkPassesReader(getApplicationContext(), is);
                            // The reader extracts the bundle into a list of File objects, and each
                            // element becomes one row in the adapter.
                            final List<File> passes = pkPassesReader.readPasses();

                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            RecyclerView listView = (RecyclerView) findViewById(R.id.listaHistory);
                                            // A vertical, non-reversed LinearLayoutManager shows
                                            // the passes top to bottom in list order.
                                            listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                            listView.setAdapter(new PassesAdapter(passes, new PassesAdapter.OnPassSelectedListener() {
                                                @Override
                                                public void onPassSelected(File file) {
                                                    // The chosen file is imported as a single pass by
                                                    // AbrirPKPASS, which receives its absolute path.
                                                    AbrirPKPASS.startWithFile(file, AbrirPKPASSes.this.getActivity());

                                                    finish();
                                                }
                                            }, getActivity()));
                                        } catch (Throwable e) {
                                            getLogger().log(LogCategory.ERROR, "Error importando pases", e);
                                        }
                                    }
                                });
                                // Returning here prevents the error screen from replacing the
                                // list. The return is reached only when the UI update was posted.
                                return;
                            }
                        }
                    }

                } catch (Throwable e) {
                    getLogger().log(LogCategory.ERROR, "Error cargando pases", e);
                }

                // Reached for a null Uri, a type without "pkpasses", a failure, or when the
                // activity was finishing after reading.
                getActivityController().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception while starting the error screen is swallowed, so
                            // finish may not run.
                            ActividadError.start(AbrirPKPASSes.this);

                            finish();
                        } catch (Throwable e) {}
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pkpasses);

        try {
            // Without a data Uri neither branch runs, and the screen stays on its layout with no
            // adapter set.
            if (getIntent() != null && getIntent().getData() != null) {
                loadPasses(getIntent());
                return;
            }
        } catch (Throwable e) {
            // A failure while starting the load prints the stack trace and returns the user to the
            // menu.
            e.printStackTrace();

            try {
                ActividadMenu.start(false, this);
                finish();
            } catch (Throwable e1) {}
        }
    }
}
