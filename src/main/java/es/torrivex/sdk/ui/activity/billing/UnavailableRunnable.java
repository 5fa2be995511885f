/*
 * Runs on the main thread when billing is unavailable. It marks the buttons as loaded and leaves
 * the screen if the launch arguments set closable_if_unavailiable.
 */
package es.torrivex.sdk.ui.activity.billing;

public final class UnavailableRunnable implements Runnable {

    private final ActivityPurchasePurchases purchases;

    public UnavailableRunnable(ActivityPurchasePurchases purchases) {
        this.purchases = purchases;
    }

    @Override
    public void run() {
        ActivityPurchasePurchases.getButtons(this.purchases).setLoaded(true);
        // The key defaults to false, so the screen stays open unless the arguments set it.
        if (purchases.getArgs().getBoolean("closable_if_unavailiable", false)) {
            purchases.exit();
        }
    }

}
