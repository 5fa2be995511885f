/*
 * Click handler for the one-time purchase button: logs a purchase event with value
 * single_purchase_premium, then passes the product id to the activity's persistLanguage.
 */
package es.renlarel.pass2pay2.ui;

import android.view.View;

import unnamed.ClickHandler;
import unnamed.EventParam;

class SinglePurchaseClickListener implements ClickHandler {

    final SinglePurchaseButtonUpdate update;

    SinglePurchaseClickListener(SinglePurchaseButtonUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.listener.purchases.getErrorReporter().logEvent("purchase", new EventParam("value", "single_purchase_premium"));
        update.listener.purchases.persistLanguage(update.productId);
    }
}
