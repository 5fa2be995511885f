package unnamed;

/**
 * The stored analytics choice: 0 undecided, 50 denied, 100 allowed.
 */
public final class AnalyticsConsent {
    public static final Companion Companion = new Companion();

    private AnalyticsConsent() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Only a denial turns analytics off. */
        public final boolean isGranted(int state) {
            return state != 50;
        }
    }
}
