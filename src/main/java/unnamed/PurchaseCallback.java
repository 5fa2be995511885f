package unnamed;

/**
 * Told when a purchase step (consuming an owned product) is over.
 */
public interface PurchaseCallback {
    void onComplete();
}
