/*
 * Runs on the UI when the store reports billing unavailable. It shows the not-available message
 * and hides each configured product button whose product type is missing from the owned lists
 * captured in onCreate. Buttons for owned products keep the state onCreate gave them, and
 * unconfigured slots were already hidden there.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import unnamed.BillingState;
import unnamed.ProductType;
import unnamed.Purchase2;

// Hides the buttons of the products that were not bought.
public final class ButtonVisibilityUpdater implements Runnable {
    /**
     * The lists are the same instances that ProductListener received from onCreate, not copies.
     */
    final ActivityPurchasePurchases purchases;
    final List<Purchase2> oneTimePurchases;
    final List<Purchase2> subscriptions;

    /**
     * Posted on the UI runner from ProductListener.onBillingUnavailable; the lists are the ones read in
     * onCreate.
     */
    ButtonVisibilityUpdater(ActivityPurchasePurchases purchases, List<Purchase2> oneTimePurchases, List<Purchase2> subscriptions) {
        this.purchases = purchases;
        this.oneTimePurchases = oneTimePurchases;
        this.subscriptions = subscriptions;
    }

    @Override
    public void run() {
        // The message is shown in every case, even when every configured product is owned.
        View view = ActivityPurchasePurchases.billingNotAvailableTextOf(this.purchases);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        // Each flag is set when an owned item of that type exists and its slot is configured. For
        // example, an owned one-time list of [COMPRA_2] sets only compra2.
        boolean compra1 = false;
        boolean compra2 = false;
        boolean suscripcion1 = false;
        boolean suscripcion2 = false;

        // Both slot checks run for each item, so one pass covers both slots; a duplicate just sets
        // the flag again.
        Iterator<Purchase2> iterator = this.oneTimePurchases.iterator();

        while (iterator.hasNext()) {
            Purchase2 purchase = iterator.next();
            BillingState state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            if (state.getPurchase1() != null && purchase.getProductType() == ProductType.COMPRA_1) {
                compra1 = true;
            }

            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            if (state.getPurchase2() != null && purchase.getProductType() == ProductType.COMPRA_2) {
                compra2 = true;
            }
        }

        iterator = this.subscriptions.iterator();

        while (iterator.hasNext()) {
            Purchase2 purchase = iterator.next();
            BillingState state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            if (state.getSubscription1() != null && purchase.getProductType() == ProductType.SUSCRIPCION_1) {
                suscripcion1 = true;
            }

            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            if (state.getSubscription2() != null && purchase.getProductType() == ProductType.SUSCRIPCION_2) {
                suscripcion2 = true;
            }
        }

        // A configured slot whose flag is still false gets hidden. For example, with purchase1 and
        // subscription1 configured and only COMPRA_1 owned, buttonSubscription1 is hidden and
        // buttonPurchase1 stays.
        BillingState state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getPurchase1() != null && !compra1) {
            view = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
        }

        state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getPurchase2() != null && !compra2) {
            view = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
        }

        state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getSubscription1() != null && !suscripcion1) {
            view = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
        }

        state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getSubscription2() != null && !suscripcion2) {
            view = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
        }

    }
}
