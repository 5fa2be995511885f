/*
 * Runnable posted by BillingEventListener to fill in the one-time purchase buttons on
 * ActivityPurchasePurchases once a product has loaded. It checks the product's type against the
 * two configured purchase slots. Because a product has a single type, at most one slot's block
 * does any work. An active slot shows a not-purchased button that carries the product and is
 * labelled from the config or from the name passed in. An inactive slot shows a loading button
 * with the not-active text and no product.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import unnamed.BillingConfig;
import unnamed.BillingProduct;
import unnamed.ProductConfig;
import unnamed.ProductType;
import unnamed.StringChecks;
public final class PurchaseStatusUpdater implements Runnable {

    private final ActivityPurchasePurchases activity;
    private final BillingProduct item;
    private final String name;
    private final String description;

    public PurchaseStatusUpdater(ActivityPurchasePurchases activity, BillingProduct item, String name, String description) {
        this.activity = activity;
        this.item = item;
        this.name = name;
        this.description = description;
    }

    @Override
    public void run() {
        // Each getBillingConfig result is null-checked through getClass, which throws
        // NullPointerException if the activity has no config.
        BillingConfig t = ActivityPurchasePurchases.getBillingConfig(this.activity);
        t.getClass();
        // This block is skipped when purchase1 isn't configured or the product isn't COMPRA_1.
        if (t.getPurchase1() != null && this.item.getType() == ProductType.COMPRA_1) {
            t = ActivityPurchasePurchases.getBillingConfig(this.activity);
            t.getClass();
            ProductConfig config = t.getPurchase1();
            config.getClass();
            if (config.isActive(this.activity.getActivityContext())) {
                t = ActivityPurchasePurchases.getBillingConfig(this.activity);
                t.getClass();
                config = t.getPurchase1();
                config.getClass();
                // The config label is used when it has text; otherwise name is used. For example,
                // an empty label falls back to name, which the listener fills with the order id. A
                // null result becomes an empty string.
                String string2 = StringChecks.hasText(config.getLabel(this.activity.getActivityContext())) ? ActivityPurchasePurchases.getBillingConfig(this.activity).getPurchase1().getLabel(this.activity.getActivityContext()) : name;
                if (string2 == null) {
                    string2 = "";
                }
                PurchaseButtons.showPurchase1$default(ActivityPurchasePurchases.getButtons(this.activity), string2, description, R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.NOT_PURCHASED, this.item, false, 32, null);
            } else {
                PurchaseButtons buttons = ActivityPurchasePurchases.getButtons(this.activity);
                // Inactive slot: the button shows the not-active text in LOADING state with no
                // product attached.
                String notActive = this.activity.getActivityContext().getString(R.string.app_basic_button_purchase_not_active);
                PurchaseButtons.showPurchase1$default(buttons, notActive, "", R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.LOADING, null, false, 32, null);
            }
        }
        t = ActivityPurchasePurchases.getBillingConfig(this.activity);
        t.getClass();
        if (t.getPurchase2() != null && this.item.getType() == ProductType.COMPRA_2) {
            t = ActivityPurchasePurchases.getBillingConfig(this.activity);
            t.getClass();
            ProductConfig config = t.getPurchase2();
            config.getClass();
            if (config.isActive(this.activity.getActivityContext())) {
                t = ActivityPurchasePurchases.getBillingConfig(this.activity);
                t.getClass();
                config = t.getPurchase2();
                config.getClass();
                String string3 = StringChecks.hasText(config.getLabel(this.activity.getActivityContext())) ? ActivityPurchasePurchases.getBillingConfig(this.activity).getPurchase2().getLabel(this.activity.getActivityContext()) : name;
                if (string3 == null) {
                    string3 = "";
                }
                // The last argument is true only when the activity has no extra section. The run
                // ends here.
                ActivityPurchasePurchases.getButtons(this.activity).showPurchase2(string3, description, R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.NOT_PURCHASED, this.item, ActivityPurchasePurchases.hasExtraSection(this.activity) ^ true);
                return;
            }
            // An inactive purchase2 gets the same loading, not-active button as purchase1.
            PurchaseButtons buttons = ActivityPurchasePurchases.getButtons(this.activity);
            String notActive = this.activity.getActivityContext().getString(R.string.app_basic_button_purchase_not_active);
            PurchaseButtons.showPurchase2$default(buttons, notActive, "", R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.LOADING, null, false, 32, null);
        }
    }

}
