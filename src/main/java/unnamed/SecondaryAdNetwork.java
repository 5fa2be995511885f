package unnamed;

/**
 * The secondary ad network slot; no network SDK fills it in this app.
 */
public final class SecondaryAdNetwork extends ProcessorAdapter {
    public static final Companion Companion = new Companion();

    public SecondaryAdNetwork(AdsConstants adsConstants, AdLoaderManager sdk) {
        super(adsConstants, sdk);
    }

    @Override
    public String getNetworkName() {
        return "Secondary";
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isAvailable() {
            return false;
        }
    }
}
