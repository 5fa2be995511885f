package unnamed;

/**
 * Product details as the store reports them to a purchases or donations screen.
 */
public interface PurchaseDataListener {
    /** The store can't be reached: nothing can be bought. */
    default void onBillingUnavailable() {
    }

    /** A one-time product, its price, whether it is owned and the texts of its button. */
    void onProductDetails(Product product, String price, boolean owned, String textButton, String textPrice);

    void onDonationDetails(Product product, String price);

    /** A subscription, its free trial, whether it is owned and the texts of its button. */
    void onSubscriptionDetails(Product product, boolean hasFreeTrial, String monthlyPrice, String freeTrialPeriod, boolean owned, String textButton, String textPrice, String description);
}
