package es.renlarel.pass2pay2.ui.load.gpt;

import android.text.Editable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ClickListener;

/**
 * Disables the button, then validates on a separate thread. SavedNotifier or ErrorNotifier
 * re-enables it on the UI thread.
 */
class SaveKeyListener implements ClickListener {
    final MaterialButton button;
    final TextInputEditText text;
    final ActivityGPTLocalKey activity;
    final TextInputLayout layout;

    /**
     * Constructor para inicializar el listener con los controles a través de los que validará y guardará la clave.
     */
    SaveKeyListener(ActivityGPTLocalKey activity, MaterialButton button, TextInputEditText text, TextInputLayout layout) {
        this.activity = activity;
        this.button = button;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Deshabilitar el botón para que no se pulse más de lo debido y obtener el texto a validar
        button.setEnabled(false);
        // If the activity finishes before validation ends, no notifier runs and the button stays
        // disabled.
        Editable editable = text.getText();
        // A null Editable becomes an empty key, which is still sent to validation.
        String key = editable != null ? editable.toString() : "";

        // Lanzar el hilo con el KeyValidationTask
        new Thread(new KeyValidationTask(this, key)).start();
    }
}
