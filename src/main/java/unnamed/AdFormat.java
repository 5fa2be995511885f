package unnamed;

/**
 * The full-screen ad formats the SDK requests: the app-open ad of the splash, interstitials and
 * rewarded ads.
 */
public enum AdFormat {
    SPLASH,
    INTERSTITIAL,
    REWARDED
}
