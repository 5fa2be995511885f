/*
 * Flips a check box on click and passes its new checked state to a callback; ActivityViewHelper
 * binds it to a button paired with the box.
 */
package es.torrivex.sdk.activity;

import android.view.View;
import android.widget.CheckBox;

import unnamed.BoolCallback;
import unnamed.ClickListener;

public final class CheckBoxToggleListener implements ClickListener {
    final BoolCallback callback;
    final CheckBox checkBox;

    CheckBoxToggleListener(CheckBox checkBox, BoolCallback callback) {
        this.checkBox = checkBox;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = !this.checkBox.isChecked();
        this.checkBox.setChecked(isChecked);
        BoolCallback boolCallback = this.callback;
        // Reads the state back after setChecked. The callback is called without a null check, so
        // it has to be set.
        boolCallback.onResult(this.checkBox.isChecked());
    }
}
