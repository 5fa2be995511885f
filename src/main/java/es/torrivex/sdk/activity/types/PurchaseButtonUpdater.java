/*
 * Applies store details for one one-time product to its button on the UI. The product's type is
 * matched against the two configured purchase slots. An active slot is enabled, labelled and wired
 * to send the product to the helper; an inactive slot only shows the not-active string. A type
 * that fills no configured slot changes nothing.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import es.torrivex.view.base.Button2;

import unnamed.BillingState;
import unnamed.ButtonConfig;
import unnamed.Product;
import unnamed.ProductType;
import unnamed.StringUtils;

public final class PurchaseButtonUpdater implements Runnable {
    final ActivityPurchasePurchases purchases;
    /**
     * Price text, passed as the button's second text part. The store label textButton is used as
     * the first part only when the config has no active text.
     */
    final String textPrecio;
    final Product product;
    final String textButton;

    PurchaseButtonUpdater(ActivityPurchasePurchases purchases, Product product, String textPrecio, String textButton) {
        this.purchases = purchases;
        this.product = product;
        this.textPrecio = textPrecio;
        this.textButton = textButton;
    }

    @Override
    public void run() {
        BillingState state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        ButtonConfig config;
        Button2 button;
        // Both slot checks always run, but a product has a single type, so at most one branch
        // changes a button.
        if (state.getPurchase1() != null && this.product.getProductType() == ProductType.COMPRA_1) {
            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            config = state.getPurchase1();
            Intrinsics.checkNotNull(config);
            // isActive is asked with the activity as context. The inactive branch sets neither an
            // enabled state nor a click listener.
            if (config.isActive(this.purchases.getActivity())) {
                button = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setEnabled(true);
                state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                Intrinsics.checkNotNull(state);
                config = state.getPurchase1();
                Intrinsics.checkNotNull(config);
                // The config's active text wins over the store label. In slot 1 it is shown with
                // textPrecio as the second part; otherwise textButton and textPrecio are shown.
                if (StringUtils.isNotEmpty(config.getActiveText(this.purchases.getActivity()))) {
                    button = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                    Intrinsics.checkNotNull(state);
                    config = state.getPurchase1();
                    Intrinsics.checkNotNull(config);
                    button.setText(config.getActiveText(this.purchases.getActivity()), this.textPrecio);
                } else {
                    button = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    button.setText(this.textButton, this.textPrecio);
                }

                button = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                // A click sends this exact product to the helper through
                // PurchaseButtonClickListener.
                button.setOnClickListener(new PurchaseButtonClickListener(this.purchases, this.product));
            } else {
                button = ActivityPurchasePurchases.buttonPurchase1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setText(this.purchases.getActivity().getString(R.string.app_basic_button_purchase_not_active), "");
            }
        }

        state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getPurchase2() != null && this.product.getProductType() == ProductType.COMPRA_2) {
            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            config = state.getPurchase2();
            Intrinsics.checkNotNull(config);
            if (config.isActive(this.purchases.getActivity())) {
                button = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setEnabled(true);
                state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                Intrinsics.checkNotNull(state);
                config = state.getPurchase2();
                Intrinsics.checkNotNull(config);
                // In slot 2, the config's active text is paired with an empty second part, so
                // textPrecio appears only alongside the store label.
                if (StringUtils.isNotEmpty(config.getActiveText(this.purchases.getActivity()))) {
                    button = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                    Intrinsics.checkNotNull(state);
                    config = state.getPurchase2();
                    Intrinsics.checkNotNull(config);
                    button.setText(config.getActiveText(this.purchases.getActivity()), "");
                } else {
                    button = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    button.setText(this.textButton, this.textPrecio);
                }

                button = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                // Slot 2 gets PurchaseButtonAltClickListener, which sends the product in the same
                // way.
                button.setOnClickListener(new PurchaseButtonAltClickListener(this.purchases, this.product));
            } else {
                button = ActivityPurchasePurchases.buttonPurchase2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                // No setEnabled call here, so the button keeps whatever enabled state it already
                // had.
                button.setText(this.purchases.getActivity().getString(R.string.app_basic_button_purchase_not_active), "");
            }
        }

    }
}
