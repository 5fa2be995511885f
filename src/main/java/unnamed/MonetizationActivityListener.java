package unnamed;

/**
 * A screen told about the full-screen ads of its placement: onAdRequested when the manager asks
 * for a format again (on every resume), onAdClosed when an ad of that format is ready to show (or
 * the user has no ads, so the flow waiting on it may go on).
 */
public interface MonetizationActivityListener {
    void onAdRequested(AdFormat format);

    void onAdClosed(AdFormat format);
}
