package unnamed;

/**
 * The tertiary ad network slot; no network SDK fills it in this app.
 */
public final class TertiaryAdNetwork extends ProcessorAdapter {
    public static final Companion Companion = new Companion();

    public TertiaryAdNetwork(AdsConstants adsConstants, AdLoaderManager sdk) {
        super(adsConstants, sdk);
    }

    @Override
    public String getNetworkName() {
        return "Tertiary";
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isAvailable() {
            return false;
        }
    }
}
