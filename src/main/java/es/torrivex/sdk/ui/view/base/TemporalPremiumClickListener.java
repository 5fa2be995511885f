/*
 * Click handler that starts a temporary premium period through the billing object, for the
 * Activity that the billing-buttons view resolves at click time.
 */
package es.torrivex.sdk.ui.view.base;

import android.view.View;

import unnamed.ClickHandler;
import unnamed.Monetization;

public final class TemporalPremiumClickListener implements ClickHandler {
    public final Monetization monetization;
    public final ViewBillingButtons buttons;

    @Override
    public void onClick(View it) {
        this.monetization.billing.startTemporalPremium(this.buttons.getActivity());
    }


    public TemporalPremiumClickListener(Monetization monetization, ViewBillingButtons buttons) {
        this.monetization = monetization;
        this.buttons = buttons;
    }
}
