/*
 * Lets the user enter, check, store and remove a personal GPT key. onCreate fills the field with
 * the key read from GptKeyStorage and wires the save button to SaveKeyListener. That listener
 * validates the key on a background thread through KeyValidationTask, which reports back on the UI
 * thread via SavedNotifier or ErrorNotifier. A delete button, an onboarding pager and a notice
 * shown only to non-premium users share the same screen.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import color.dev.com.tangerine.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.torrivex.api.activity.ActivityBaseNormal;

import unnamed.ClickListener;
import unnamed.GptKeyStorage;
import unnamed.OnboardingAdapter;

public class ActivityGPTLocalKey extends ActivityBaseNormal {

    // Lanzar la actividad
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityGPTLocalKey.class);
        // NEW_TASK lets start be called from a non-Activity context; CLEAR_TOP removes any
        // activities above an existing instance of this screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // Método onCreate de la actividad
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializar la vista y cargar sus datos
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gpt_local_key);

        // Definir OnBoardingViewPager y sus funciones
        final ViewPager2 viewPager = findViewById(R.id.onboardingViewPager);
        // Both callbacks only move the pager, with a smooth scroll, to the page index the adapter
        // supplies, so the adapter's pages drive their own navigation.
        viewPager.setAdapter(new OnboardingAdapter(getActivity(), new OnboardingAdapter.PageListener() {
            @Override
            public void onNext(int nextPage) {
                viewPager.setCurrentItem(nextPage, true);
            }

            @Override
            public void onPrevious(int previousPage) {
                viewPager.setCurrentItem(previousPage, true);
            }
        }));

        // Obtener controles
        final TextInputEditText text = (TextInputEditText) findViewById(R.id.text_key);
        // The layout and button are handed to SaveKeyListener, so the validation result can
        // re-enable the button and set or clear the error on this layout.
        final TextInputLayout layout = (TextInputLayout) findViewById(R.id.container_user);
        final MaterialButton button = (MaterialButton) findViewById(R.id.button_save);

        // Guardar la clave
        getActivityController().setClick(R.id.button_save, new SaveKeyListener(this, button, text, layout));

        // Eliminar la clave
        getActivityController().setClick(R.id.button_delete, new ClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared before the stored key is deleted, on the UI thread and with
                // no confirmation.
                text.setText("");
                new GptKeyStorage(ActivityGPTLocalKey.this.getActivity()).delete();
            }
        });

        // Mostrar la clave ya guardada
        text.setText(new GptKeyStorage(getActivity()).get());

        // Mostrar el mensaje para indicar que no tiene premium suscritos
        getActivityController().setVisible(R.id.container_premium_necesario, !getPremiumManager().isPremium());
    }


    @Override
    public String getScreenName() {
        return "ActivityGPTLocalKey";
    }
}
