package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app sells and how (SupportBase.createStats): the products, the key the store signs
 * purchases with, and whether purchases, temporary premium and the analytics consent dialog are
 * offered. The plain one offers nothing.
 */
public class StatsConfig {
    private final boolean billingEnabled;
    private final boolean temporalPremiumEnabled;
    private final String publicKey;
    private final List<Product> products;

    public StatsConfig() {
        this(false, false, null, new ArrayList<Product>());
    }

    public StatsConfig(boolean billingEnabled, boolean temporalPremiumEnabled, String publicKey, List<Product> products) {
        this.billingEnabled = billingEnabled;
        this.temporalPremiumEnabled = temporalPremiumEnabled;
        this.publicKey = publicKey;
        this.products = products;
    }

    public final boolean isBillingEnabled() {
        return billingEnabled;
    }

    public final boolean getTemporalPremiumEnabled() {
        return temporalPremiumEnabled;
    }

    public final String getPublicKey() {
        return publicKey;
    }

    public final List<Product> getProducts() {
        return products;
    }

    public boolean isConsentDialogEnabled() {
        return false;
    }
}
