package unnamed;

/**
 * Which pass types the wallet groups: the editor shows the grouping choice and the wallet object
 * carries the grouping for these. Every object type of the wallet API takes a grouping.
 */
public final class PassCategory {
    public static final boolean EVENT = true;
    public static final boolean FLIGHT = true;
    public static final boolean GENERIC = true;
    public static final boolean GIFT = true;
    public static final boolean LOYALTY = true;
    public static final boolean OFFER = true;
    public static final boolean TRANSIT = true;

    private PassCategory() {
    }
}
