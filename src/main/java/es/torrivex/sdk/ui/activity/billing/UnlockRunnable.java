/*
 * Posted when billing is ready; it only marks the purchase buttons as loaded.
 */
package es.torrivex.sdk.ui.activity.billing;

public final class UnlockRunnable implements Runnable {

    private final ActivityPurchasePurchases purchases;

    public UnlockRunnable(ActivityPurchasePurchases purchases) {
        this.purchases = purchases;
    }

    @Override
    public void run() {
        ActivityPurchasePurchases.getButtons(this.purchases).setLoaded(true);
    }

}
