/*
 * Builds the purchases screen's state once, from a StatsConfig and a flag saying whether the store
 * can be used. The constructor sorts the config's products into four button slots by product type,
 * and the getters then hand out these fixed results. A slot stays null when the config lists no
 * product of its type.
 */
package unnamed;

import color.dev.com.tangerine.R;

/**
 * What the purchases screen offers: whether the store can be used, the layout of its buttons, the
 * two one-time products and two subscriptions on sale, and whether temporary premium is offered.
 */
public final class BillingState {
    private final boolean billingAvailable;
    private final boolean purchaseOptions;
    /**
     * Null when no product of this type was listed; when several products share a type, the last
     * one in the list wins.
     */
    private ButtonConfig purchase1;
    private ButtonConfig purchase2;
    private ButtonConfig subscription1;
    private ButtonConfig subscription2;

    public BillingState(StatsConfig config, boolean billingAvailable) {
        this.billingAvailable = billingAvailable;
        // The temporary premium switch is read once here, so later changes to the config are not
        // seen.
        this.purchaseOptions = config.getTemporalPremiumEnabled();
        for (Product product : config.getProducts()) {
            switch (product.getProductType()) {
                case COMPRA_1:
                    purchase1 = new ButtonConfig(product);
                    break;
                case COMPRA_2:
                    purchase2 = new ButtonConfig(product);
                    break;
                case SUSCRIPCION_1:
                    subscription1 = new ButtonConfig(product);
                    break;
                case SUSCRIPCION_2:
                    subscription2 = new ButtonConfig(product);
                    break;
                // Product types outside the four slots get no button.
                default:
                    break;
            }
        }
    }

    public final boolean isBillingAvailable() {
        return billingAvailable;
    }

    public final int getLayoutRes() {
        return R.layout.app_basic_view_purchases;
    }

    public final boolean hasPurchaseOptions() {
        return purchaseOptions;
    }

    public final ButtonConfig getPurchase1() {
        return purchase1;
    }

    public final ButtonConfig getPurchase2() {
        return purchase2;
    }

    public final ButtonConfig getSubscription1() {
        return subscription1;
    }

    public final ButtonConfig getSubscription2() {
        return subscription2;
    }
}
