package unnamed;

import android.app.Activity;

/**
 * The SDK's own ads, shown when no network has one. This build carries none, so there is never a
 * result and the caller goes on without an ad.
 */
public final class AdFactory {
    public static final AdFactory companion = new AdFactory();

    private AdFactory() {
    }

    public final AdResult create(Activity activity, MonetizationManager monetization) {
        return null;
    }
}
