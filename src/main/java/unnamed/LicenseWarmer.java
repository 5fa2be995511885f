package unnamed;

import licensing.LicenseServer;

/**
 * [Licence check] For an app whose config restricts it to licensed copies, asks the licence
 * server at start; a refusal is reported and puts the app into the licence-error state
 * (AdController.launchActivity), which sends every screen to the not-original screen.
 */
public final class LicenseWarmer {
    private LicenseWarmer() {
    }

    public static void warm(MonetizationManager monetization) {
        SupportBase config = monetization.adsProvider;
        if (!config.isRestricted()) {
            return;
        }
        if (!LicenseServer.isLicensed(monetization.getContext().getPackageName(), config.getVersionNumber())) {
            monetization.logger.logEvent("support_valid_license", new EventParam("value", "error"));
            monetization.stateChecker.launchActivity();
        }
    }
}
