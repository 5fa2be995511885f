package es.renlarel.pass2pay2.ui.slider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;

import java.io.File;

import unnamed.CacheFiles;
import unnamed.ImageAnalyzer;

/**
 * Analyzes only the first cached image. ImageLoadCallback then picks the GPT, editor or
 * barcode-not-found screen.
 */
public class ContentImage extends ActivityBaseNormal {


    // Lanzar la actividad
    public static void start(Context context) {
        Intent intent = new Intent(context, ContentImage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializar la vista y cargar sus datos
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_content_image);

        // Mostrar el loading mientras se procesa la imagen
        getActivityController().bindEmptyClick(R.id.container_loading);
        // The overlay is never hidden here, because the activity finishes from a notifier once
        // analysis ends.
        getActivityController().showView(R.id.container_loading);

        // Busca los ficheros en el caché
        File[] files = CacheFiles.listImageFiles(getActivity());

        // Si no hay ficheros, vuelve atrás (al menú: una vez, o el menú se abriría dos veces)
        if (files == null || files.length == 0) {
            onBackPressed();
            // Returning here means analysis never starts with an empty array.
            return;
        }

        // Lanzar el extractor de datos de la imágen
        new ImageAnalyzer(files[0], getActivity(), new ImageLoadCallback(this, files));
    }

    @Override
    public void onDestroy() {
        // The image cache is not cleared here, because the next screen receives the image file's
        // path.
        super.onDestroy();
    }


    // Vuelve a la actividad anterior
    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }


    @Override
    public String getScreenName() {
        return "ActivityContentImage";
    }
}
