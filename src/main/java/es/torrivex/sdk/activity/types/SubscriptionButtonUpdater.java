/*
 * Applies store details for one subscription to its button on the UI, in the same way as the
 * one-time updater. The product type picks a configured subscription slot. An active slot is
 * enabled, labelled and wired to send the product to the helper; an inactive one shows the
 * not-active subscription string. The second text part comes from the offer text when there is
 * one, and from the price text otherwise.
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

public final class SubscriptionButtonUpdater implements Runnable {
    final ActivityPurchasePurchases purchases;
    final String textPrecio;
    final String textButton;
    final Product product;
    /**
     * Offer text from the store details. When isNotEmpty accepts it, it replaces the price as the
     * second text part.
     */
    final String textOfert;

    SubscriptionButtonUpdater(ActivityPurchasePurchases purchases, Product product, String textOfert, String textPrecio, String textButton) {
        this.purchases = purchases;
        this.product = product;
        this.textOfert = textOfert;
        this.textPrecio = textPrecio;
        this.textButton = textButton;
    }

    @Override
    public void run() {
        BillingState state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        ButtonConfig config;
        Button2 button;
        // Only the slot whose type equals the product's type is touched. A type that matches no
        // configured slot leaves both buttons as they were.
        if (state.getSubscription1() != null && this.product.getProductType() == ProductType.SUSCRIPCION_1) {
            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            config = state.getSubscription1();
            Intrinsics.checkNotNull(config);
            if (config.isActive(this.purchases.getActivity())) {
                String secondLine;
                // The offer text gets a leading newline and the price text does not. An offer of
                // "Free week" gives a newline followed by "Free week"; an empty offer gives
                // textPrecio unchanged.
                if (StringUtils.isNotEmpty(this.textOfert)) {
                    secondLine = "\n" + this.textOfert;
                } else {
                    secondLine = this.textPrecio;
                }

                button = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setEnabled(true);
                state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                Intrinsics.checkNotNull(state);
                config = state.getSubscription1();
                Intrinsics.checkNotNull(config);
                // Here the same secondLine goes with the config's active text as well as with the
                // store label, in both subscription slots.
                if (StringUtils.isNotEmpty(config.getActiveText(this.purchases.getActivity()))) {
                    button = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                    Intrinsics.checkNotNull(state);
                    config = state.getSubscription1();
                    Intrinsics.checkNotNull(config);
                    button.setText(config.getActiveText(this.purchases.getActivity()), secondLine);
                } else {
                    button = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    button.setText(this.textButton, secondLine);
                }

                button = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                // Slot 1 gets SubscriptionButtonClickListener and slot 2 gets
                // SubscriptionButtonAltClickListener; both send the stored product to the helper.
                button.setOnClickListener(new SubscriptionButtonClickListener(this.purchases, this.product));
            } else {
                button = ActivityPurchasePurchases.buttonSubscription1Of(this.purchases);
                Intrinsics.checkNotNull(button);
                // For an inactive slot, only the label changes; there is no setEnabled call and no
                // listener.
                button.setText(this.purchases.getActivity().getString(R.string.app_basic_button_subscription_not_active), "");
            }
        }

        state = ActivityPurchasePurchases.billingStateOf(this.purchases);
        Intrinsics.checkNotNull(state);
        if (state.getSubscription2() != null && this.product.getProductType() == ProductType.SUSCRIPCION_2) {
            state = ActivityPurchasePurchases.billingStateOf(this.purchases);
            Intrinsics.checkNotNull(state);
            config = state.getSubscription2();
            Intrinsics.checkNotNull(config);
            if (config.isActive(this.purchases.getActivity())) {
                String secondLine;
                // The same offer-or-price choice as in slot 1.
                if (StringUtils.isNotEmpty(this.textOfert)) {
                    secondLine = "\n" + this.textOfert;
                } else {
                    secondLine = this.textPrecio;
                }

                button = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setEnabled(true);
                state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                Intrinsics.checkNotNull(state);
                config = state.getSubscription2();
                Intrinsics.checkNotNull(config);
                if (StringUtils.isNotEmpty(config.getActiveText(this.purchases.getActivity()))) {
                    button = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    state = ActivityPurchasePurchases.billingStateOf(this.purchases);
                    Intrinsics.checkNotNull(state);
                    config = state.getSubscription2();
                    Intrinsics.checkNotNull(config);
                    button.setText(config.getActiveText(this.purchases.getActivity()), secondLine);
                } else {
                    button = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
                    Intrinsics.checkNotNull(button);
                    button.setText(this.textButton, secondLine);
                }

                button = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setOnClickListener(new SubscriptionButtonAltClickListener(this.purchases, this.product));
            } else {
                button = ActivityPurchasePurchases.buttonSubscription2Of(this.purchases);
                Intrinsics.checkNotNull(button);
                button.setText(this.purchases.getActivity().getString(R.string.app_basic_button_subscription_not_active), "");
            }
        }

    }

}
