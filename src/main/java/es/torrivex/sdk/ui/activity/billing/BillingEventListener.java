/*
 * Receives billing callbacks and turns them into UI updates on the purchases activity, posting
 * each update to that activity's main thread. Subscription and purchase results are dropped when
 * the product id matches an entry in the matching exclusion list. excludedFirst filters
 * subscriptions and excludedSecond filters one-time purchases.
 */
package es.torrivex.sdk.ui.activity.billing;

import java.util.Iterator;
import java.util.List;

import unnamed.BillingCallback;
import unnamed.BillingProduct;
import unnamed.ProductEntry;
import unnamed.StringExtensions;

public final class BillingEventListener implements BillingCallback {

    private final List excludedFirst;
    private final ActivityPurchasePurchases purchases;
    private final List excludedSecond;

    public BillingEventListener(List excludedFirst, ActivityPurchasePurchases purchases, List excludedSecond) {
        this.excludedFirst = excludedFirst;
        this.purchases = purchases;
        this.excludedSecond = excludedSecond;
    }

    @Override
    public void onBillingUnavailable() {
        purchases.getMainThread().post(new UnavailableRunnable(purchases));
    }

    @Override
    public void onSubscriptionLoaded(BillingProduct product, boolean purchased, String offerToken, String ptype, boolean available, String billingPeriod, String freeTrialPeriod, String introductoryPriceCycles) {
        // Each getClass call throws NullPointerException on a null argument, so a missing product
        // or string stops the callback before any filtering.
        product.getClass();
        offerToken.getClass();
        billingPeriod.getClass();
        freeTrialPeriod.getClass();
        introductoryPriceCycles.getClass();
        // Linear scan: the first entry whose id matches product.id, as decided by
        // StringExtensions.equals, ends the callback with nothing posted.
        Iterator item = excludedFirst.iterator();
        while (item.hasNext()) {
            if (StringExtensions.equals(((ProductEntry) item.next()).getId(), product.id, true)) {
                return;
            }
        }
        // The argument order makes introductoryPriceCycles the updater's name, freeTrialPeriod its
        // subtitle and billingPeriod its title.
        purchases.getMainThread().post(new SubscriptionStatusUpdater(purchases, product, introductoryPriceCycles, freeTrialPeriod, billingPeriod));
    }

    @Override
    public void onBillingReady() {
        purchases.getMainThread().post(new UnlockRunnable(purchases));
    }

    @Override
    public void onPurchaseLoaded(BillingProduct product, String priceFormatted, boolean restored, String orderId, String receipt) {
        product.getClass();
        priceFormatted.getClass();
        orderId.getClass();
        receipt.getClass();
        Iterator item = excludedSecond.iterator();
        while (item.hasNext()) {
            if (StringExtensions.equals(((ProductEntry) item.next()).getId(), product.id, true)) {
                return;
            }
        }
        // orderId becomes the updater's name and receipt becomes its description.
        purchases.getMainThread().post(new PurchaseStatusUpdater(purchases, product, orderId, receipt));
    }

    @Override
    public void onProductError(BillingProduct product, String error) {
        // Only the null checks run here; no update is posted for a product error.
        product.getClass();
        error.getClass();
    }

}
