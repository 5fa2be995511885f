/*
 * Click handler for the AI subscription button: logs a purchase event with value subscription_ai,
 * then passes the task's product id to the activity's persistLanguage.
 */
package es.renlarel.pass2pay2.ui;

import android.view.View;

import unnamed.ClickHandler;
import unnamed.EventParam;

class GptButtonClickListener implements ClickHandler {

    final SubscriptionButtonsUpdate update;

    GptButtonClickListener(SubscriptionButtonsUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.listener.purchases.getErrorReporter().logEvent("purchase", new EventParam("value", "subscription_ai"));
        update.listener.purchases.persistLanguage(update.productId);
    }
}
