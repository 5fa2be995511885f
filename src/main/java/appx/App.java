package appx;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import color.dev.com.tangerine.R;

import es.torrivex.api.application.ApplicationBase;

import unnamed.Analytics;
import unnamed.SecondaryConfig;
import unnamed.SignatureBuilder;
import unnamed.SupportBase;
import unnamed.SupportLinks;
import unnamed.SupportPages;

/**
 * The app's Application: the maker's SDK with ads and monetization on, and the app's own
 * configuration for support, analytics and remote config.
 */
public class App extends ApplicationBase {

    /** Whether the wallet selector may pick Huawei's wallet for a health certificate. */
    public static boolean isEnabled = true;

    /** The id the app is published under; the package check compares the running package with it. */
    private static final String APP_ID = "color.dev.com.tangerine";

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public SupportBase createConfig(Analytics logger) {
        return new AppSupport(logger);
    }

    @Override
    public SecondaryConfig createSecondaryConfig() {
        return new SecondaryConfig(APP_ID, null);
    }

    public Analytics getAnalytics() {
        return getLogger();
    }

    /** The app's support configuration: its identity, version and contact pages. */
    private final class AppSupport extends SupportBase {

        AppSupport(Analytics logger) {
            super(logger);
        }

        @Override
        public int getAppIcon() {
            return R.mipmap.ic_launcher;
        }

        @Override
        public String getPackageName() {
            return App.this.getPackageName();
        }

        /** Free to run while it shows its ads (an ad blocker stops it). */ @Override public unnamed.Feature[] getRequiredFeatures() { return new unnamed.Feature[]{unnamed.Feature.FEATURE_RUNNABLE}; }

        @Override
        public boolean isInternal() {
            return false;
        }

        @Override
        public SignatureBuilder getEmailTemplate() {
            return new SignatureBuilder();
        }

        @Override
        public SupportPages getSupportPages() {
            return new SupportPages();
        }

        @Override
        public SupportLinks getSupportLinks() {
            return new SupportLinks();
        }

        @Override
        public int getVersionNumber() {
            return (int) packageInfo().getLongVersionCode();
        }

        @Override
        public String getVersionName() {
            return packageInfo().versionName;
        }

        private PackageInfo packageInfo() {
            try {
                return getPackageManager().getPackageInfo(App.this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
