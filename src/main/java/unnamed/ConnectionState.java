package unnamed;

/**
 * The billing client's connection to the store.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED,
    BILLING_UNAVAILIABLE
}
