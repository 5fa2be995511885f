package unnamed;

/**
 * What showing an ad gave: whether it showed, and how long the next interstitial must wait.
 */
public final class AdResult {
    private final boolean shown;
    private final long delayMillis;

    public AdResult(boolean shown, long delayMillis) {
        this.shown = shown;
        this.delayMillis = delayMillis;
    }

    public final boolean isShown() {
        return shown;
    }

    public final long getDelayMillis() {
        return delayMillis;
    }
}
