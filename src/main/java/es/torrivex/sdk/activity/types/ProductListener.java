/*
 * Receives product details from the billing helper, which onCreate registers it with through
 * onConsume, and turns them into UI work. Details for a product that is not already owned are
 * posted through runOnUi as a PurchaseButtonUpdater or SubscriptionButtonUpdater. A
 * billing-unavailable signal posts a ButtonVisibilityUpdater. Owned products are skipped because
 * onCreate already set their buttons.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import unnamed.Product;
import unnamed.Purchase2;
import unnamed.PurchaseDataListener;
import unnamed.StringUtils;

public final class ProductListener implements PurchaseDataListener {
    /**
     * The owned lists read in onCreate. They are used both to skip owned products and, when
     * billing is unavailable, to decide which buttons to hide.
     */
    final List<Purchase2> subscriptions;
    final ActivityPurchasePurchases purchases;
    final List<Purchase2> oneTimePurchases;

    ProductListener(List<Purchase2> subscriptions, ActivityPurchasePurchases purchases, List<Purchase2> oneTimePurchases) {
        this.subscriptions = subscriptions;
        this.purchases = purchases;
        this.oneTimePurchases = oneTimePurchases;
    }

    @Override
    public void onSubscriptionDetails(Product product, boolean isRecommended, String precio, String priceSuffix, boolean isTrial, String textButton, String textPrecio, String textOfert) {
        // A null product, price or text argument fails in checkNotNullParameter before any work is
        // done.
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(precio, "precio");
        Intrinsics.checkNotNullParameter(textButton, "textButton");
        Intrinsics.checkNotNullParameter(textPrecio, "textPrecio");
        Intrinsics.checkNotNullParameter(textOfert, "textOfert");

        // Ids are compared ignoring case, so an owned id that differs only in letter case still
        // counts as owned and no update is posted.
        for (Purchase2 purchase : this.subscriptions) {
            if (kotlin.text.StringsKt.equals(purchase.getProductId(), product.productId, true)) {
                return;
            }
        }

        // Handed to runOnUi so the button changes run there rather than on the calling thread.
        this.purchases.getActivityController().runOnUi(new SubscriptionButtonUpdater(this.purchases, product, textOfert, textPrecio, textButton));
    }

    @Override
    public void onBillingUnavailable() {
        // The store can't be reached: posts the visibility pass using the owned lists read in onCreate.
        this.purchases.getActivityController().runOnUi(new ButtonVisibilityUpdater(this.purchases, this.oneTimePurchases, this.subscriptions));
    }

    @Override
    public void onProductDetails(Product product, String precio, boolean isRecommended, String textButton, String textPrecio) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(precio, "precio");
        Intrinsics.checkNotNullParameter(textButton, "textButton");
        Intrinsics.checkNotNullParameter(textPrecio, "textPrecio");

        for (Purchase2 purchase : this.oneTimePurchases) {
            if (kotlin.text.StringsKt.equals(purchase.getProductId(), product.productId, true)) {
                return;
            }
        }

        this.purchases.getActivityController().runOnUi(new PurchaseButtonUpdater(this.purchases, product, textPrecio, textButton));
    }

    @Override
    public void onDonationDetails(Product product, String textButton) {
        // Donation details only pass the null checks; no button reacts to them here.
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(textButton, "textButton");
    }
}
