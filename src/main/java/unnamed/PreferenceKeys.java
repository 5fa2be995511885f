package unnamed;

/**
 * Names of the remote-config values that the app and the SDK read.
 */
public final class PreferenceKeys {

    private PreferenceKeys() {
    }

    /** The remote-config key of one of the app's named values. */
    public static String keyFor(String name) {
        return name;
    }

    /** Ads analytics settings (AdAnalytics). */
    public static String getDefaultKey() {
        return "ads_analytics";
    }

    /** Signatures the app may be signed with (SignatureSettings). */
    public static String getSignatureSettingsKey() {
        return "signature_settings";
    }

    /** Whether analytics collection is on. */
    public static String getAnalyticsKey() {
        return "analytics_enabled";
    }

    /** Remote dialogs and surveys shown at startup. */
    public static String remoteDialogsKey() {
        return "remote_dialogs";
    }

    /** Promo pop-ups shown at startup. */
    public static String promosKey() {
        return "promos";
    }
}
