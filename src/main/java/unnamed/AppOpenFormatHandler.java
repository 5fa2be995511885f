package unnamed;

/**
 * An ad loader for the app-open ad of the splash.
 */
public abstract class AppOpenFormatHandler extends AdFormatHandler {
    public AppOpenFormatHandler(AdsConfig config, AdProvider provider) {
        super(config, provider);
    }

    @Override
    protected AdFormat getAdUnit() {
        return AdFormat.SPLASH;
    }
}
