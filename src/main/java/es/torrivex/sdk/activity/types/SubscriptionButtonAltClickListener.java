/*
 * Click handler that SubscriptionButtonUpdater sets on the second subscription button. While the
 * activity is alive, it gives haptic feedback and passes the stored subscription product to the
 * billing helper's onProduct.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import es.torrivex.sdk.activity.ActivityUtils;

import unnamed.BillingActivityHelper;
import unnamed.Product;

public final class SubscriptionButtonAltClickListener implements View.OnClickListener {
    final ActivityPurchasePurchases purchases;
    final Product product;

    SubscriptionButtonAltClickListener(ActivityPurchasePurchases purchases, Product product) {
        this.purchases = purchases;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.Companion utils = ActivityUtils.Companion;
        // A click after the activity is no longer alive does nothing. getBanner must return
        // non-null, or checkNotNull throws.
        if (utils.isActivityAlive(this.purchases.getActivity())) {
            utils.performHapticFeedback(this.purchases.getActivity());
            BillingActivityHelper billingHelper = this.purchases.getBanner();
            Intrinsics.checkNotNull(billingHelper);
            billingHelper.onProduct(this.product);
        }

    }
}
