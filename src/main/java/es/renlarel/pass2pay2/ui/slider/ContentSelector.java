package es.renlarel.pass2pay2.ui.slider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;

import java.io.File;

import unnamed.CacheFiles;

/**
 * Esta clase muestra los ficheros de la cache pdf y permite escoger uno
 */
public class ContentSelector extends ActivityBaseNormal {


    // Lanzar la actividad
    public static void start(Context context) {
        // NEW_TASK allows a non-activity context, and CLEAR_TOP reuses an instance already in the
        // task.
        Intent intent = new Intent(context, ContentSelector.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializar la vista y cargar sus datos
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_content_selector);


        // Preparar el loading y ocultarlo
        getActivityController().bindEmptyClick(R.id.container_loading);
        // Hidden until a page is chosen, then shown while the chosen file is saved.
        getActivityController().hide(R.id.container_loading);

        // Obtener los ficheros de la cache de pdf y asignar al Viewpager mediante un adaptador
        ImagePagerAdapter adapter = new ImagePagerAdapter(CacheFiles.listPdfFiles(getApplicationContext()), new ImagePagerAdapter.ImageSelectionListener() {
            @Override
            public void onImageSelected(final File file) {
                // Shown before the thread starts and never hidden, because the activity finishes
                // once saving ends.
                getActivityController().showView(R.id.container_loading);
                // Copying the file runs on a plain thread, and the next screen is started back on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Guarda la imagen escogida en la cache
                        CacheFiles.saveImageFromFile(file, ContentSelector.this);

                        // Skips navigation if the activity was closed while saving.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Iniciar contentImageActivity para que extraiga los datos de la imágen
                                    ContentImage.start(getActivity());
                                    // finish leads to onDestroy, which deletes the pdf cache. By
                                    // then the chosen file has already been saved.
                                    finish();
                                }
                            });
                        }
                    }
                }).start();
            }
        }, this);

        // Mostrar ficheros
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(adapter);
    }

    // Al salir de la actividad se eliminan los ficheros creados
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pdf files are removed whenever this screen is destroyed, including through back.
        CacheFiles.clearCacheDirectory("pdf", getApplicationContext());
    }

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityContentSelector";
    }
}
