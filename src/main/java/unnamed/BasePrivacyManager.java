package unnamed;

import android.app.Activity;

import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.activity.ActivityUtils;

/**
 * BasePrivacyManager - Manages privacy preferences and consent dialogs
 * 
 * This class stores the EEA flag and the analytics consent state, and shows
 * the consent dialog when it is due.
 */
public abstract class BasePrivacyManager extends BaseMonetization {

    /**
     * Constructor for BasePrivacyManager
     * Sets up the analytics consent state from the stored preferences
     * 
     * @param monetization The main monetization manager instance
     */
    public BasePrivacyManager(MonetizationManager monetization) {
        // Pushes the stored consent state to analytics at construction, so collection matches the
        // saved choice before any dialog runs.
        super(monetization);

        // Update analytics consent state from preferences
        boolean analyticsAllowed = companion.isAnalyticsAllowed();
        getAnalytics().setCollectionEnabled(analyticsAllowed);
    }
    
    /**
     * Shows the consent dialog when it is due, otherwise applies consent directly
     * 
     * The dialog is shown if it is forced or due, and only when the ads manager
     * has it enabled.
     * 
     * @param activity The activity to show the dialog in
     * @param relaunch Whether to force the dialog and relaunch the activity afterwards
     * @param gdprRequired First flag passed on when consent is applied
     * @param showDialog Second flag passed on when consent is applied
     */
    public final void requestConsent(
            Activity activity,
            boolean relaunch,
            boolean gdprRequired,
            boolean showDialog
    ) {
        // Check if we should show the consent dialog
        boolean shouldShowDialog = relaunch || shouldShowAnalyticsDialog();

        // The ads settings can veto the dialog even when relaunch forces it. In that case consent
        // is applied straight away without asking.
        if (shouldShowDialog && getAdsManager().getSettings().isConsentDialogEnabled()) {
            // Record the time when dialog is shown
            PrivacyPrefs.getPrefs(companion).setLong(
                    "privacy_analytics_time_dialog_showed",
                    System.currentTimeMillis()
            );

            // Create and show the consent dialog
            ConsentDialog consentDialog = new ConsentDialog(getAdsManager(), activity);
            consentDialog.show(new ConsentDialog.Callback() {
                @Override
                public void onConsent() {
                    // On the dialog path the ads manager is initialised only from this callback.
                    // If the callback never runs, it is not initialised here.
                    applyConsent(gdprRequired, showDialog);

                    // Relaunch activity if needed
                    if (relaunch && 
                        ActivityUtils.Companion.isActivityAlive(activity) && 
                        activity instanceof ActivityThemed) {
                        ((ActivityThemed) activity).onRelaunchNeeded();
                    }
                }
            });
        } else {
            // Apply consent without showing dialog
            applyConsent(gdprRequired, showDialog);

            // Relaunch activity if needed
            if (relaunch && 
                ActivityUtils.Companion.isActivityAlive(activity) && 
                activity instanceof ActivityThemed) {
                ((ActivityThemed) activity).onRelaunchNeeded();
            }
        }
    }

    /**
     * Passes the consent flags on to the ads manager
     * 
     * @param gdprRequired First consent flag
     * @param showDialog Second consent flag
     */
    public final void applyConsent(boolean gdprRequired, boolean showDialog) {
        // Every Throwable, including Errors, is swallowed. The caller gets no sign that
        // initialisation failed.
        try {
            getAdsManager().initialize(gdprRequired, showDialog);
        } catch (Throwable ignored) {
            // Silently handle any exceptions
        }
    }

    /**
     * Checks if analytics dialog should be shown
     * 
     * Analytics dialog is shown if:
     * - Analytics has not been allowed
     * - Six configured periods have passed since the last dialog
     * 
     * @return true if analytics dialog should be shown
     */
    public final boolean shouldShowAnalyticsDialog() {
        // Don't show again once analytics has been allowed
        int analyticsState = PrivacyPrefs.getPrefs(companion).getInt("privacy_analytics_state", 0);
        // State values: 0 is undecided, 50 is denied and 100 is allowed. Only an allowed state
        // stops the dialog for good. A denial is asked again once the interval passes.
        if (analyticsState == 100) {
            return false;
        }

        // Calculate time since last dialog
        long lastDialogTime = PrivacyPrefs.getPrefs(companion)
                .getLong("privacy_analytics_time_dialog_showed", 0L);
        long currentTime = System.currentTimeMillis();

        // Show dialog if more than six periods have passed
        long interval = AdConfig.INSTANCE.getPeriodMillis() * 6;
        // A dialog time that was never stored reads as 0, so the first check is always due. With a
        // one-day period of 86,400,000 ms the interval is 518,400,000 ms, or six days. If the
        // clock moves back, the difference goes negative and the dialog is not due.
        return currentTime - lastDialogTime > interval;
    }

    /**
     * Checks if analytics consent is undecided
     * 
     * @return true if analytics consent state is 0 (undecided)
     */
    public final boolean isAnalyticsUndecided() {
        return PrivacyPrefs.getPrefs(companion).getInt("privacy_analytics_state", 0) == 0;
    }

    /**
     * Checks if user is in EEA (European Economic Area) region
     * 
     * @return true if user is in EEA region
     */
    public final boolean isEeaRegion() {
        // A region that has never been stored is treated as EEA.
        return PrivacyPrefs.getPrefs(companion).getBoolean("is_eea", true);
    }

    /**
     * Sets whether user is in EEA region
     * 
     * @param isEea true if user is in EEA region
     */
    public final void setEeaRegion(boolean isEea) {
        PrivacyPrefs.getPrefs(companion).setBoolean("is_eea", isEea);
    }

    /**
     * Sets analytics consent state
     * 
     * @param allowed true if analytics is allowed, false otherwise
     */
    public final void setAnalyticsConsent(boolean allowed) {
        int currentState = PrivacyPrefs.getPrefs(companion).getInt("privacy_analytics_state", 0);
        // true maps to 100 (allowed) and false to 50 (denied). This method never writes 0, so the
        // undecided state cannot be restored through it.
        int newState = allowed ? 100 : 50;
        
        // Only update if state has changed
        if (currentState != newState) {
            // Analytics collection is only touched when the state changes. Repeating the same
            // choice does not reapply it.
            PrivacyPrefs.getPrefs(companion).setInt("privacy_analytics_state", newState);

            // Apply state to analytics manager
            getAdsManager().getAnalytics().setCollectionEnabled(allowed);
        }
    }

    /**
     * Whether the user is in the region where consent must be asked (EEA); unknown counts as yes.
     */
    public static boolean isConsentRequired() {
        return companion.createPrefs().getBoolean("is_eea", true);
    }

    /**
     * Records when AdMob consent dialog was shown
     */
    protected final void markAdmobDialogShown() {
        PrivacyPrefs.getPrefs(companion).setLong(
                "privacy_admob_time_dialog_showed",
                System.currentTimeMillis()
        );
    }

    /**
     * Opens the privacy policy link
     * 
     * @param activity The activity context for opening the link
     */
    public final void showPrivacyPolicy(Activity activity) {
        String privacyUrl = getMonetization().getAppInfo().getPrivacyPolicyUrl();
        NetworkUtils.openLink(privacyUrl, activity);
    }

    /**
     * Opens the terms of service link
     * 
     * @param activity The activity context for opening the link
     */
    public final void showTermsOfService(Activity activity) {
        String termsUrl = getMonetization().getAppInfo().getTermsUrl();
        NetworkUtils.openLink(termsUrl, activity);
    }

    /**
     * PrivacyPrefs - Utility class for managing privacy preferences
     * 
     * Provides access to the preference store that keeps privacy-related
     * preferences like consent states and dialog times.
     */
    public static final class PrivacyPrefs {
        /**
         * Private constructor to prevent instantiation
         */
        private PrivacyPrefs() {
        }

        /**
         * Gets the PreferenceAccess instance for privacy preferences
         * 
         * @param instance The PrivacyPrefs instance
         * @return PreferenceAccess instance for privacy storage
         */
        public static PreferenceAccess getPrefs(PrivacyPrefs instance) {
            // Each call builds a new store object. The argument is only used to reach createPrefs.
            return instance.createPrefs();
        }

        /**
         * Creates a new PreferenceAccess instance for privacy preferences
         * 
         * @return PreferenceAccess instance with "ad_privacy_preferences" name
         */
        private PreferenceAccess createPrefs() {
            return new PreferencesStore("ad_privacy_preferences");
        }

        /**
         * Checks if analytics is allowed based on current preferences
         * 
         * @return true if the stored analytics state counts as granted
         */
        public final boolean isAnalyticsAllowed() {
            // What counts as granted is decided by AnalyticsConsent, not by a check against 100
            // here.
            int state = createPrefs().getInt("privacy_analytics_state", 0);
            return AnalyticsConsent.Companion.isGranted(state);
        }
    }

    // Static companion object instance
    public static final PrivacyPrefs companion = new PrivacyPrefs();
}
