/*
 * Runnable posted by BillingEventListener to fill in the subscription buttons on
 * ActivityPurchasePurchases once a subscription has loaded. The product type selects the first or
 * second subscription slot, and only a configured slot is touched. For an active slot it builds a
 * detail line and a label, then shows a not-purchased button that carries the product. For an
 * inactive slot it shows a loading button with the not-active text. The listener passes
 * introductory price cycles as name, free trial period as subtitle and billing period as title.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import unnamed.BillingConfig;
import unnamed.BillingProduct;
import unnamed.ProductConfig;
import unnamed.ProductType;
import unnamed.StringChecks;
public final class SubscriptionStatusUpdater implements Runnable {

    private final ActivityPurchasePurchases activity;
    private final BillingProduct item;
    private final String name;
    private final String subtitle;
    private final String title;

    public SubscriptionStatusUpdater(ActivityPurchasePurchases activity, BillingProduct item, String name, String subtitle, String title) {
        this.activity = activity;
        this.item = item;
        this.name = name;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public void run() {
        // Each config lookup is null-checked through getClass, which throws NullPointerException
        // when the activity has no config.
        BillingConfig t = ActivityPurchasePurchases.getBillingConfig(this.activity);
        t.getClass();
        if (t.getSubscription1() != null && this.item.getType() == ProductType.SUSCRIPCION_1) {
            t = ActivityPurchasePurchases.getBillingConfig(this.activity);
            t.getClass();
            ProductConfig config = t.getSubscription1();
            config.getClass();
            if (config.isActive(this.activity.getActivityContext())) {
                String detail;
                // When name has text, the detail is a line break followed by name; for example,
                // name 3 gives a newline then 3. Otherwise subtitle is used unchanged.
                if (StringChecks.hasText(name)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append('\n');
                    builder.append(name);
                    detail = builder.toString();
                } else {
                    detail = subtitle;
                }
                t = ActivityPurchasePurchases.getBillingConfig(this.activity);
                t.getClass();
                config = t.getSubscription1();
                config.getClass();
                // The config label is used first, then title. A null result becomes an empty
                // string, so the button always gets non-null text.
                String prFormatted = StringChecks.hasText(config.getLabel(this.activity.getActivityContext())) ? ActivityPurchasePurchases.getBillingConfig(this.activity).getSubscription1().getLabel(this.activity.getActivityContext()) : title;
                if (prFormatted == null) {
                    prFormatted = "";
                }
                PurchaseButtons.showSubscription1$default(ActivityPurchasePurchases.getButtons(this.activity), prFormatted, detail, R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.NOT_PURCHASED, this.item, false, 32, null);
            } else {
                PurchaseButtons buttons = ActivityPurchasePurchases.getButtons(this.activity);
                String notActive = this.activity.getActivityContext().getString(R.string.app_basic_button_subscription_not_active);
                // The button is marked last only when there is no extra section and no second
                // subscription is configured. For example, with subscription2 set this flag is
                // false.
                boolean isLast = !ActivityPurchasePurchases.hasExtraSection(this.activity)
                        && ActivityPurchasePurchases.getBillingConfig(this.activity).getSubscription2() == null;
                buttons.showSubscription1(notActive, "", R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.LOADING, null, isLast);
            }
        }
        t = ActivityPurchasePurchases.getBillingConfig(this.activity);
        t.getClass();
        // This is checked even after the first block, but a product can't be both SUSCRIPCION_1
        // and SUSCRIPCION_2, so at most one block does work.
        if (t.getSubscription2() != null && this.item.getType() == ProductType.SUSCRIPCION_2) {
            t = ActivityPurchasePurchases.getBillingConfig(this.activity);
            t.getClass();
            ProductConfig config = t.getSubscription2();
            config.getClass();
            if (config.isActive(this.activity.getActivityContext())) {
                String detail;
                if (StringChecks.hasText(name)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append('\n');
                    builder.append(name);
                    detail = builder.toString();
                } else {
                    detail = subtitle;
                }
                t = ActivityPurchasePurchases.getBillingConfig(this.activity);
                t.getClass();
                config = t.getSubscription2();
                config.getClass();
                String prFormatted = StringChecks.hasText(config.getLabel(this.activity.getActivityContext())) ? ActivityPurchasePurchases.getBillingConfig(this.activity).getSubscription2().getLabel(this.activity.getActivityContext()) : title;
                if (prFormatted == null) {
                    prFormatted = "";
                }
                // The last flag is true only when there is no extra section. Returning here skips
                // the inactive path below.
                ActivityPurchasePurchases.getButtons(this.activity).showSubscription2(prFormatted, detail, R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.NOT_PURCHASED, this.item, ActivityPurchasePurchases.hasExtraSection(this.activity) ^ true);
                return;
            }
            // An inactive subscription2 shows the not-active text in LOADING state with no product
            // attached.
            PurchaseButtons buttons = ActivityPurchasePurchases.getButtons(this.activity);
            String notActive = this.activity.getActivityContext().getString(R.string.app_basic_button_subscription_not_active);
            PurchaseButtons.showSubscription2$default(buttons, notActive, "", R.drawable.ic_appbasic_shopping_cart, ActivityPurchasePurchases.ButtonState.LOADING, null, false, 32, null);
        }
    }

}
