package unnamed;

import android.content.Context;

/**
 * One product button of the purchases screen, from the app's billing config.
 */
public final class ButtonConfig {
    private final Product product;

    public ButtonConfig(Product product) {
        this.product = product;
    }

    /** On sale: the product has an active SKU. */
    public final boolean isActive(Context context) {
        return product.hasActiveSku();
    }

    /** A text replacing the store's button text; none, so the store's shows. */
    public final String getActiveText(Context context) {
        return null;
    }

    /** A text replacing the store's price line; none, so the store's shows. */
    public final String getPriceText(Context context) {
        return null;
    }

    /** The button icon; null for the screen's default. */
    public final Integer getIconRes() {
        return null;
    }
}
