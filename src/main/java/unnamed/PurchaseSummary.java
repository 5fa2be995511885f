package unnamed;

import java.util.List;

/**
 * What one update of a purchase list changed: the purchases that came and how many went.
 */
public final class PurchaseSummary {
    private final List<Purchase2> added;
    private final int removed;

    public PurchaseSummary(List<Purchase2> added, int removed) {
        this.added = added;
        this.removed = removed;
    }

    public final boolean hasAdded() {
        return !added.isEmpty();
    }

    public final boolean hasRemoved() {
        return removed > 0;
    }

    public final boolean hasChanged() {
        return hasAdded() || hasRemoved();
    }

    /** New purchases, each worth a thank-you. */
    public final int getNotificationCount() {
        return added.size();
    }

    /** Purchases gone, each needing the screen to restart. */
    public final int getRestartCount() {
        return removed;
    }

    /** The first new purchase, or null. */
    public final Purchase2 getNewPurchases() {
        return added.isEmpty() ? null : added.get(0);
    }
}
