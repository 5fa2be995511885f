package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The verified purchases, donations and subscriptions, kept in preferences between runs. Until the
 * store answers in this run, the kept ones count as restored.
 */
public final class BillingRepository {
    private static final String PREFS = "BillingPreferencesSDKV1";

    private final Monetization monetization;
    private final List<Purchase2> products = new ArrayList<>();
    private final List<Purchase2> donations = new ArrayList<>();
    private final List<Purchase2> subscriptions = new ArrayList<>();
    private final List<Purchase2> restored = new ArrayList<>();
    /** Lists the store is reporting in full, so their next update replaces them. */
    private final List<List<Purchase2>> reporting = new ArrayList<>();
    private boolean ready;

    public BillingRepository(Monetization monetization) {
        this.monetization = monetization;
    }

    /** Reads the purchases kept by an earlier run. */
    public final synchronized void load() {
        load("products", products);
        load("donations", donations);
        load("subscriptions", subscriptions);
        restored.clear();
        restored.addAll(products);
        restored.addAll(subscriptions);
        ready = true;
    }

    /** Reads the kept purchases again. */
    public final void refresh() {
        load();
    }

    /**
     * The store is about to report every purchase again: the next update of each list replaces
     * it. Other updates (a purchase just made) add to the list.
     */
    public final synchronized void beginUpdate() {
        restored.clear();
        reporting.clear();
        reporting.add(products);
        reporting.add(donations);
        reporting.add(subscriptions);
        ready = true;
    }

    public final PurchaseSummary updateProducts(List<Purchase2> list) {
        return update("products", products, list);
    }

    public final PurchaseSummary updateDonations(List<Purchase2> list) {
        return update("donations", donations, list);
    }

    public final PurchaseSummary updateSubscriptions(List<Purchase2> list) {
        return update("subscriptions", subscriptions, list);
    }

    public final synchronized List<Purchase2> getPurchases() {
        return new ArrayList<>(products);
    }

    public final synchronized List<Purchase2> getDonations() {
        return new ArrayList<>(donations);
    }

    public final synchronized List<Purchase2> getSubscriptions() {
        return new ArrayList<>(subscriptions);
    }

    /** Purchases and subscriptions the store confirmed. */
    public final synchronized List<Purchase2> getActiveProducts() {
        List<Purchase2> active = new ArrayList<>(products);
        active.addAll(subscriptions);
        active.removeAll(restored);
        return active;
    }

    public final synchronized List<Purchase2> getRestoredProducts() {
        return new ArrayList<>(restored);
    }

    /** Purchases waiting for the store are not kept. */
    public final List<Purchase2> getPendingProducts() {
        return new ArrayList<>();
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized boolean isPremium() {
        return !products.isEmpty() || !subscriptions.isEmpty();
    }

    private synchronized PurchaseSummary update(String key, List<Purchase2> kept, List<Purchase2> list) {
        List<Purchase2> added = new ArrayList<>();
        for (Purchase2 purchase : list) {
            if (!containsToken(kept, purchase.getToken())) {
                added.add(purchase);
            }
        }
        int removed = 0;
        if (reporting.removeIf(reported -> reported == kept)) {
            for (Purchase2 purchase : kept) {
                if (!containsToken(list, purchase.getToken())) {
                    removed++;
                }
            }
            kept.clear();
            kept.addAll(list);
        } else {
            kept.addAll(added);
        }
        StringBuilder stored = new StringBuilder();
        for (Purchase2 purchase : kept) {
            stored.append(purchase.serialize()).append('\n');
        }
        new PreferencesStore(PREFS).setString(key, stored.toString());
        return new PurchaseSummary(added, removed);
    }

    private void load(String key, List<Purchase2> kept) {
        kept.clear();
        for (String line : new PreferencesStore(PREFS).getString(key, "").split("\n")) {
            Purchase2 purchase = line.length() == 0 ? null : Purchase2.FACTORY.restore(line, monetization);
            if (purchase != null) {
                kept.add(purchase);
            }
        }
    }

    private static boolean containsToken(List<Purchase2> list, String token) {
        for (Purchase2 purchase : list) {
            if (purchase.getToken().equals(token)) {
                return true;
            }
        }
        return false;
    }
}
