/*
 * A static error screen. start opens it with NEW_TASK and CLEAR_TOP, and onCreate only inflates
 * its layout. It reports button_free to the base activity as its single action button. Leaving it
 * by back opens the menu with false.
 */
package es.renlarel.pass2pay2.ui.secondary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;

public class ActividadError extends ActivityBaseNormal {


    // Lanzar la actividad
    public static void start(Context context) {
        Intent intent = new Intent(context, ActividadError.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{
                R.id.button_free
        };
    }

    // Método onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializar la vista y cargar sus datos
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error2);
    }


    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        // Finishing after starting the menu takes the error screen off the stack.
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityError";
    }
}
