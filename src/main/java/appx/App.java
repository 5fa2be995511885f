package appx;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import color.dev.com.tangerine.R;

import es.torrivex.api.application.ApplicationBase;

import java.util.Arrays;

import unnamed.Analytics;
import unnamed.HelpItem;
import unnamed.MonetizationConfig;
import unnamed.Product;
import unnamed.SecondaryConfig;
import unnamed.SignatureBuilder;
import unnamed.StatsConfig;
import unnamed.SupportBase;
import unnamed.SupportLinks;
import unnamed.SupportPages;
import unnamed.TextSource;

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

        /** Free to run while it shows its ads (an ad blocker stops it). */
        @Override
        public unnamed.Feature[] getRequiredFeatures() {
            return new unnamed.Feature[]{unnamed.Feature.FEATURE_RUNNABLE};
        }

        /** An internal build is a debuggable one (the developer options of the settings block show). */
        @Override
        public boolean isInternal() {
            return (App.this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        public SignatureBuilder getEmailTemplate() {
            return new SignatureBuilder();
        }

        @Override
        public SupportPages getSupportPages() {
            // The pages the app's older screens (privacy screen, menu) link to.
            return new SupportPages("https://privacy.example/policy", "https://docs.example/terms");
        }

        @Override
        public SupportLinks getSupportLinks() {
            SupportLinks links = new SupportLinks();
            links.email = "soporte@mail.example";
            return links;
        }

        /**
         * Premium for good, or by subscription. The key the store signs purchases with is the one
         * the app is published under; this build doesn't hold it, so no purchase passes the check.
         */
        @Override
        public StatsConfig createStats() {
            return new StatsConfig(true, true, null, Arrays.asList(product("compra_1", "purchase", "premium"), product("suscripcion_1", "subscription", "premium_subscription")));
        }

        private Product product(String id, String type, String sku) {
            Product product = new Product();
            product.productId = id;
            product.setType(type);
            product.activeSku = sku;
            return product;
        }

        /** The dark and the light look of the screens, as the app's own screens use them. */
        @Override
        public MonetizationConfig createMonetizationConfig() {
            return new MonetizationConfig(R.style.AppTheme_Dark, R.style.AppTheme);
        }

        /** Help topics, two levels deep. */
        @Override
        public HelpItem getHelpItem() {
            return new HelpItem("help").withTitle(new TextSource(R.string.app_basic_help_default_title)).withContent(new TextSource(R.string.help_content)).withOptions(
                    new HelpItem("open").withTitle(new TextSource(R.string.help_open_title)).withSubtitle(new TextSource(R.string.help_open_subtitle)).withOptions(
                            new HelpItem("open_pkpass").withTitle(new TextSource(R.string.help_open_pkpass_title)).withContent(new TextSource(R.string.help_open_pkpass_content)),
                            new HelpItem("open_picture").withTitle(new TextSource(R.string.help_open_picture_title)).withContent(new TextSource(R.string.help_open_picture_content))),
                    new HelpItem("wallet").withTitle(new TextSource(R.string.help_wallet_title)).withSubtitle(new TextSource(R.string.help_wallet_subtitle)).withOptions(
                            new HelpItem("wallet_missing").withTitle(new TextSource(R.string.help_wallet_missing_title)).withContent(new TextSource(R.string.help_wallet_missing_content)),
                            new HelpItem("wallet_error").withTitle(new TextSource(R.string.help_wallet_error_title)).withContent(new TextSource(R.string.help_wallet_error_content))));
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
