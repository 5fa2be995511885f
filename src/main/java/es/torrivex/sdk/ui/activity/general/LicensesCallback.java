/*
 * Turns the privacy texts delivered to it into one numbered text and stores it in the state it was
 * built with, or stores an error message when loading fails.
 */
package es.torrivex.sdk.ui.activity.general;

import java.util.Iterator;
import java.util.List;

import unnamed.LegalText;
import unnamed.MutableValue;
import unnamed.TextsCallback;

public final class LicensesCallback implements TextsCallback {

    public final MutableValue state;

    public LicensesCallback(MutableValue state) {
        this.state = state;
    }

    @Override
    public void onSuccess(List licenses) {
        // A null list throws NullPointerException here; an empty list leaves the state untouched.
        licenses.getClass();
        if (!licenses.isEmpty()) {
            String result = "";
            Iterator it = licenses.iterator();
            int idCount = 0;
            while (it.hasNext()) {
                idCount++;
                LegalText license = (LegalText) it.next();
                // Numbering starts at 1, and each entry after the first is joined with a blank
                // line, so two entries give the first's numbered text, a blank line, then the
                // second's.
                if (result.length() == 0) {
                    result = license.toNumberedText(idCount);
                } else result = new StringBuilder(result).append("\n\n").append(license.toNumberedText(idCount)).toString();
            }

            ActivityPrivacyAndLicenses.setLicensesText(state, result);
        }
    }

    @Override
    public void onError(Exception exception) {
        exception.getClass();
        // A null exception throws NullPointerException on the line above before this message is
        // stored.
        ActivityPrivacyAndLicenses.setLicensesText(state, "Error cargando");
    }
}
