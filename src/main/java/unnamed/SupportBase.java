/*
 * Abstract base for an app's support setup. Subclasses supply its identity (icon, package,
 * version), pages, links and email template, and may override hooks. Final getters create the
 * email provider, monetization, feature-state and stats objects on first use and cache them in
 * fields, substituting defaults when a create hook returns null. Store links and the app id come
 * from the Analytics object passed to the constructor. The action methods open help or licence
 * screens and finish the calling activity. sendSupportEmail builds a report from subclass details,
 * purchases and consent state, device data and logged errors, and mails it to the address chosen
 * for its origin.
 */
package unnamed;

import color.dev.com.tangerine.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.types.ActivityHelp;
import es.torrivex.sdk.activity.types.ActivityLicenses;
import es.torrivex.sdk.activity.types.ActivityPrivacyAndLicenses;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class SupportBase {

    /**
     * Caches that their final getters fill on first use; each stays set afterwards.
     */
    private SupportEmailProvider emailProvider;
    private StatsConfig statsStore;
    private FeatureState featureCache;
    private MonetizationConfig monetizationCache;
    /**
     * Supplies the ads and analytics switches and the app instance id used as the app id.
     */
    public final Analytics server;

    public abstract int getAppIcon();

    public abstract String getPackageName();

    public abstract boolean isInternal();

    public String getSupportNote() {
        return null;
    }

    public abstract SignatureBuilder getEmailTemplate();

    public abstract SupportPages getSupportPages();

    public abstract SupportLinks getSupportLinks();

    /**
     * isRestricted, isBlocked and isLocked all report ChecksumBuilder.companion.isDisabled()
     * unless a subclass overrides them.
     */
    public boolean isRestricted() {
        return ChecksumBuilder.companion.isDisabled();
    }

    public abstract int getVersionNumber();

    public abstract String getVersionName();

    public boolean isBlocked() {
        return ChecksumBuilder.companion.isDisabled();
    }

    public boolean isAnalyticsEnabled() {
        return server.isAnalyticsEnabled();
    }

    public final boolean isAdsEnabled() {
        return server.isAdsEnabled();
    }

    public SupportBase(Analytics server) {
        this.server = server;
    }

    public Feature[] getDefaultFeatures() {
        return new Feature[]{Feature.FEATURE_NO_ADS, Feature.FEATURE_RUNNABLE};
    }

    /**
     * Both default to null, which hasRunnableFeature treats as an empty list.
     */
    public Feature[] getFeatures(){ return null; }
    public Feature[] getRequiredFeatures() { return null; }

    /**
     * Being final and returning null, this makes getFeatureState always build a FeatureState for
     * this object.
     */
    public final FeatureState createFeatureState() {
        return null;
    }

    /**
     * Returning null from this hook gives a MonetizationConfig(null, null) in getMonetization.
     */
    public MonetizationConfig createMonetizationConfig() {
        return null;
    }

    public StatsConfig createStats() {
        return null;
    }

    /** Extra actions for the developer list of the settings block. */
    public DeveloperAction[] getAdSlots() {
        return null;
    }

    public boolean isLocked() {
        return ChecksumBuilder.companion.isDisabled();
    }

    public final boolean isVerified() {
        return ChecksumBuilder.companion.alwaysTrue();
    }

    /**
     * Built once with this object as owner, then reused.
     */
    public final SupportEmailProvider getEmailProvider() {
        if (emailProvider == null) {
            emailProvider = new DefaultSupportEmailProvider(this);
        }
        return emailProvider;
    }
    public final MonetizationConfig getMonetization() {
        // The create hook runs only on the first call, because a null result is replaced by the
        // default before caching.
        if (monetizationCache == null) {
            MonetizationConfig created = createMonetizationConfig();
            if (created == null) {
                created = new MonetizationConfig(null, null);
            }
            monetizationCache = created;
        }
        return monetizationCache;
    }

    public final FeatureState getFeatureState() {
        if (featureCache == null) {
            FeatureState created = createFeatureState();
            featureCache = created;
            if (created == null) {
                featureCache = new FeatureState(this);
            }
        }
        return featureCache;

    }
    public final StatsConfig getStats() {
        if (statsStore == null) {
            // createStats is called only while the cache is null, and a null result is replaced by
            // a new StatsConfig, so the hook runs at most once.
            statsStore = createStats();
        }
        if (statsStore == null) {
            statsStore = new StatsConfig();
        }
        return statsStore;
    }

    public final String getStoreLink() {
        List<String> storeLinks = getStoreLinks();
        // Returns the first store link; if the list is empty, an encoded prefix joined with the
        // app id is returned instead.
        if (!storeLinks.isEmpty()) {
            return storeLinks.get(0);
        }
        return EncodedStrings.companion.c().D().Q().Q().K().O().y().r().r().K().G().q().V().L().B().J().J().B().G().z().L().t().J().H().r().O().Q().J().N().z().r().q().K().K().O().r().w().z().Q().q().E().G().O().u().E().w().F().p() + getAppId();
    }

    /**
     * Checks getFeatures first and then getRequiredFeatures, skipping whichever is null; for
     * example features {NO_ADS} with required {RUNNABLE} gives true.
     */
    public final boolean hasRunnableFeature() {
        Feature[] features = getFeatures();
        if (features != null) {
            for (Feature feature : features) {
                if (Feature.FEATURE_RUNNABLE == feature) {
                    return true;
                }
            }
        }
        Feature[] requiredFeatures = getRequiredFeatures();
        if (requiredFeatures == null) {
            return false;
        }
        for (Feature feature : requiredFeatures) {
            if (Feature.FEATURE_RUNNABLE == feature) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds two signature items to the template and returns its list; if getEmailTemplate hands
     * back the same object each time, the items pile up across calls.
     */
    public List<SignatureItem> buildSupportSections() {
        SignatureBuilder mail = getEmailTemplate();
        mail.addSignature(new SignatureItem().withPrimaryText(ChecksumBuilder.companion.d()
                .I0().c().T().M0().O0().T().P0().J0().T().b().P0().T().a().c().T().a().Q0().T().e().P0().T().b().Q0().T().J0().K0().T().K0().K0().T().P0().b().T().P0().R0().T().R0().f().T().L0().a().T().K0().d().T().P0().L0().T().f().Q0().T().R0().K0().T().d().P0().T().M0().N0().A()));
        mail.addSignature(new SignatureItem().withSecondaryText(ChecksumBuilder.companion.d()
                .P0().c().T().a().O0().T().N0().L0().T().R0().I0().T().L0().P0().T().R0().I0().T().N0().I0().T().K0().f().T().c().c().T().e().J0().T().M0().c().T().L0().f().T().R0().Q0().T().R0().I0().T().e().d().T().L0().a().T().R0().J0().T().c().O0().T().b().d().T().I0().N0().T().N0().O0().T().R0().O0().T().R0().K0().T().a().M0().T().Q0().O0().T().K0().L0().T().a().d().T().J0().J0().T().a().f().T().N0().M0().T().R0().c().T().M0().R0().A()));
        return mail.signatures;
    }

    public final void openHelp(Activity activity) {
        Intent intent = new Intent(activity, ActivityHelp.class);
        // setFlags replaces any flags already set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The current activity is recorded on the intent before the help screen starts, and the
        // caller is then finished.
        es.torrivex.sdk.activity.ActivityUtils.Companion.putPreviousActivityExtra(intent, activity);
        es.torrivex.sdk.activity.ActivityUtils.Companion.startActivitySafely(intent, activity);
        activity.finish();
    }

    public final void openLicenses(Activity activity) {
        // Same sequence as openHelp, for the licences screen.
        Intent intent = new Intent(activity, ActivityLicenses.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        es.torrivex.sdk.activity.ActivityUtils.Companion.putPreviousActivityExtra(intent, activity);
        es.torrivex.sdk.activity.ActivityUtils.Companion.startActivitySafely(intent, activity);
        activity.finish();
    }

    public final void openPrivacyAndLicenses(Activity activity) {
        Intent intent = new Intent(activity, ActivityPrivacyAndLicenses.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        es.torrivex.sdk.activity.ActivityUtils.Companion.putPreviousActivityExtra(intent, activity);
        es.torrivex.sdk.activity.ActivityUtils.Companion.startActivitySafely(intent, activity);
        activity.finish();
    }

    public final void sendFeedback(String subject, String content, Context context) {
        String[] sendTo = new String[1];
        // A single recipient: the SETTINGS address chosen from the application's configuration
        // rather than from this object.
        sendTo[0] = getEmailProvider().getAddress(SupportOrigin.SETTINGS, ApplicationBase.companion.getConfigOrDefault(context));
        EmailSender.INSTANCE.send(sendTo, subject, content, context);
    }

    public final void sendSupportEmail(SupportOrigin origin, String description, Context context) {
        ReportBuilder builder = new ReportBuilder(context);
        // The subclass hook writes first, so its details head the report.
        addReportDetails(builder, context);
        // The application's configuration supplies the device-info lines, while the subject and
        // recipient use this object.
        SupportBase config = ApplicationBase.companion.getConfigOrDefault(context);

        builder.appendNewline();
        MonetizationManager monetization = ApplicationBase.companion.getComponentOrNull(context);
        // The monetization section appears only when the application has that component.
        if (monetization != null) {
            builder.appendTopHeading("Monetization");
            builder.appendNewline();

            // Get all product entries.
            List<Purchase2> purchases = monetization.screenController.getInventory().getPurchases();
            List<Purchase2> subscriptions = monetization.screenController.getInventory().getSubscriptions();
            List<Purchase2> donations = monetization.screenController.getInventory().getDonations();
            if (purchases.size() > 0 || subscriptions.size() > 0 || donations.size() > 0) {
                if (purchases.size() > 0) {
                    for (Purchase2 purchase2 : purchases) {
                        // Only the digits of the product id are kept, so "premium_12" shows as
                        // "P12".
                        builder.appendBullet(2, "Purchase (P" + String.valueOf(purchase2.getProductId()).replaceAll("\\D", "") + "): " + purchase2.getOrderId());
                    }
                    builder.appendNewline();
                }
                if (subscriptions.size() > 0) {
                    for (Purchase2 purchase2 : subscriptions) {
                        builder.appendBullet(2, "Subscription (S" + String.valueOf(purchase2.getProductId()).replaceAll("\\D", "") + "): " + purchase2.getOrderId());
                    }
                    builder.appendNewline();
                }
                if (donations.size() > 0) {
                    for (Purchase2 purchase2 : donations) {
                        builder.appendBullet(2, "Donation (D" + String.valueOf(purchase2.getProductId()).replaceAll("\\D", "") + "): " + purchase2.getOrderId());
                    }
                    builder.appendNewline();
                }
            }
            String string = "Accepted";
            // Each state flag maps to a fixed label; for example a dismissed state reads
            // "Rejected".
            builder.appendBullet(2, "Legitimate interests cookies: " + (monetization.stateChecker.isDismissed() ? "Rejected" : string));
            builder.appendBullet(2, "Adblock: " + (monetization.stateChecker.isShowing() ? "Found" : "Not found"));
            builder.appendBullet(2, "License: " + (monetization.stateChecker.isLoading() ? "Rejected" : string));
            builder.appendNewline();
        }

        builder.appendTopHeading("Device Info");
        builder.appendNewline();
        builder.appendBullet(2, "App: " + kotlin.text.StringsKt.capitalize(config.getPackageName()));
        builder.appendBullet(2, "Version: " + config.getVersionName() + " [V-" + config.getVersionNumber() + "]");
        Locale locale = Locale.getDefault();
        // A constant label, upper-cased under the default locale, giving "V19".
        String sdkVersion = "v19".toUpperCase(locale);
        builder.appendBullet(2, "SDK: " + sdkVersion);
        builder.appendBullet(2, "Android: " + kotlin.text.StringsKt.capitalize(StringUtils.nullToEmpty(Build.VERSION.RELEASE)));
        try {
            builder.appendBullet(2, "Language: " + Locale.getDefault());
        } catch (Exception ignored) {
        }
        builder.appendBullet(2, "Brand: " + kotlin.text.StringsKt.capitalize(StringUtils.nullToEmpty(Build.BRAND)));
        builder.appendBullet(2, "Model: " + kotlin.text.StringsKt.capitalize(StringUtils.nullToEmpty(Build.MODEL)));
        builder.appendBullet(2, "Device: " + kotlin.text.StringsKt.capitalize(StringUtils.nullToEmpty(Build.DEVICE)));
        builder.appendNewline();
        ErrorSummary errorLog = Analytics.Companion.getErrors();
        if (!errorLog.getEntries().isEmpty()) {
            // The heading shows listed entries over the total count, for example "Errors (3/10)".
            builder.appendTopHeading("Errors" + " (" + errorLog.getEntries().size() + "/" + errorLog.getTotalCount().intValue() + ")");
            builder.appendNewline();
            for (ErrorLogEntry errorLogEntry : errorLog.getEntries()) {
                String[] formatLines = errorLogEntry.formatLines();
                // Each entry gets a header with its count, followed by its formatted lines at
                // indent level 3.
                builder.appendBullet(2, errorLogEntry.formatHeader() + " - " + errorLogEntry.getCount());
                int length = formatLines.length;
                for (int i = 0; i < length; i++) {
                    builder.appendText(3, formatLines[i]);
                }
                builder.appendNewline();
            }
        }

        String community = context.getResources().getString(R.string.app_basic_email_intro);
        builder.appendTopHeading(community);
        builder.appendNewline();
        // A null description is skipped, but an empty line is still added after it.
        if (description != null) {
            builder.appendText(2, description);
        }
        builder.appendText(2, "");
        String subject = "";
        // The origin picks a subject tag, and any other origin gets none; for example CRASH with
        // package "notes" and version "1.2" gives "[CRASH] notes app support (1.2)".
        switch (origin) {
            case CRASH:
                subject = "[CRASH] ";
                break;
            case APP_BLOCKED:
                subject = "[APP BLOCKED] ";
                break;
            case HELP:
                subject = "[HELP] ";
                break;
            case SOCIALS:
                subject = "[SOCIAL] ";
                break;
            case SETTINGS:
                subject = "[SETTINGS] ";
                break;
            case PRIVACY:
                subject = "[PRIVACY] ";
                break;
            default:
                break;
        }
        StringBuilder sb = new StringBuilder(subject);
        sb.append(getPackageName());
        sb.append(" app support (");
        sb.append(getVersionName());
        subject = sb.append(")").toString();

        // The recipient depends on the origin, through the email provider.
        EmailSender.INSTANCE.send(new String[]{getEmailProvider().getAddress(origin, this)}, subject, builder.getText(), context);
    }


    /** The help tree of the help screen; null gives its default page. */
    public HelpItem getHelpItem() {
        return null;
    }

    /** Links of the licences screen beyond the fixed entries. */
    public ArrayList<ExternalLinkHandler> getExternalLinks() {
        return new ArrayList<>();
    }

    /** Whether one-time purchases are offered. */
    public boolean isPurchaseEnabled() {
        // Depends on the StatsConfig from getStats, which is created if needed.
        return getStats().isBillingEnabled();
    }

    /** The package the genuine app is published under, for the not-original screen. */
    public String getOriginalPackageName() {
        return getAppId();
    }

    /** Whether the developer options of the settings block show. */
    public boolean isServerReady() {
        return isInternal();
    }

    /** Whether the app lock is offered. */
    public boolean isProVersion() {
        return true;
    }

    /** Whether remote dialogs and promos of this placement or id may show here. */
    public boolean isPlacementEnabled(String placement) {
        return true;
    }

    /**
     * The inverse of the server's ads flag.
     */
    public boolean isAdsDisabled() {
        return !isAdsEnabled();
    }

    /** The AdMob app id the consent request carries; none by default. */
    public String getConsentConfig() {
        return null;
    }

    /**
     * An empty hook that subclasses override to add their own report lines.
     */
    public void addReportDetails(ReportBuilder builder, Context context) {
    }

    public final List<String> getStoreLinks() {
        // A new list on each call, always holding one Play Store link for the app id.
        ArrayList<String> storeLinks = new ArrayList<>();
        storeLinks.add("https://play.google.com/store/apps/details?id=" + getAppId());
        return storeLinks;
    }

    public final String getAppId() {
        return this.server.getAppInstanceId();
    }

    /**
     * A null or empty argument gives true; otherwise the result is a case-insensitive match with
     * getVersionName, so "1.0" matches "1.0".
     */
    public final boolean matchesAppName(String version) {
        if (version != null && version.length() != 0) {
            return kotlin.text.StringsKt.equals(version, getVersionName(), true);
        }
        return true;
    }
}
