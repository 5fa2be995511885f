/*
 * Confirm handler for ActivityEmail's empty-text dialog: it sends an empty email through sendEmail
 * whatever button index it receives.
 */
package es.torrivex.sdk.ui.activity.general;

import android.content.DialogInterface;

public final class EmptyTextDialogListener implements DialogInterface.OnClickListener {
    public final ActivityEmail email;

    public EmptyTextDialogListener(ActivityEmail email) {
        this.email = email;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {

        email.sendEmail("");
    }
}
