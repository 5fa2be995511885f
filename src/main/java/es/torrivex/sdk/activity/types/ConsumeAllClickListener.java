/*
 * When the destroy button is clicked, starts the activity's one-by-one onPurchase chain over every
 * owned one-time purchase and donation.
 */
package es.torrivex.sdk.activity.types;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Purchase2;

public final class ConsumeAllClickListener implements View.OnClickListener {
    final List<Purchase2> purchases;
    final List<Purchase2> consumables;
    final ActivityPurchasePurchases activity;

    ConsumeAllClickListener(List<Purchase2> purchases, List<Purchase2> consumables, ActivityPurchasePurchases activity) {
        this.purchases = purchases;
        this.consumables = consumables;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new list is built on each click, with one-time purchases first and donations after.
        // Two purchases and one donation give indices 0 to 2 before goBack runs.
        ArrayList<Purchase2> purchasesToChange = new ArrayList<>();
        purchasesToChange.addAll(this.purchases);
        purchasesToChange.addAll(this.consumables);
        ActivityPurchasePurchases.consume(this.activity, 0, purchasesToChange);
    }
}
