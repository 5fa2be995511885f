/*
 * Receives billing callbacks for ActivityPurchases and turns each into a Runnable posted through
 * the activity's runOnUi; the tasks reach the activity and the three purchase buttons through this
 * listener's fields. Update values are ignored.
 */
package es.renlarel.pass2pay2.ui;

import com.google.android.material.button.MaterialButton;

import unnamed.BillingEventsListener;

class BillingListener implements BillingEventsListener {

    final ActivityPurchases purchases;
    final MaterialButton gptButton;
    final MaterialButton premiumButton;
    final MaterialButton uniqueButton;

    @Override
    public void onBillingUnavailable() {
        purchases.runOnUi(new ShowBillingUnavailableTask(this));
    }

    @Override
    public void onSinglePurchaseLoaded(final String value, final String price) {
        try {
            // Argument order changes here: the task takes price before id, so value becomes its
            // productId.
            purchases.runOnUi(new SinglePurchaseButtonUpdate(this, price, value));
        } catch (Throwable exc) {
            purchases.reportError(exc);
        }
    }

    @Override
    public void onUpdate(String value) {
    }

    @Override
    public void onSubscriptionLoaded(final String value, final boolean isBasic, final String price, final String basicPlan) {
        try {
            // isBasic becomes the task's showDetails flag; basicPlan is not passed on.
            purchases.runOnUi(new SubscriptionButtonsUpdate(this, value, price, isBasic));
        } catch (Throwable exc) {
            purchases.reportError(exc);
        }
    }

    BillingListener(ActivityPurchases purchases, MaterialButton gptButton, MaterialButton premiumButton, MaterialButton uniqueButton) {
        this.purchases = purchases;
        this.gptButton = gptButton;
        this.premiumButton = premiumButton;
        this.uniqueButton = uniqueButton;
    }
}
