/*
 * Drives the consent flow on top of the User Messaging Platform's ConsentInformation. checkConsent
 * sorts the flag bits into check, apply only or nothing, requests a consent info update, and hands
 * the outcome to ConsentCheckTask or ConsentUpdateFailureTask through ActivityRestarter.post;
 * those tasks and the form tasks call back into showConsentForm, checkConsent and loadConsentForm.
 * Shared state is the cached consentForm, formShown, which blocks a second show while one is open,
 * and retryCount, which sets the delay before a retry after failed updates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import es.torrivex.sdk.activity.ActivityUtils;

public final class ConsentManager extends BasePrivacyManager {
    /**
     * Fetched once in the constructor for the manager's context; every status read and update
     * request goes through this instance.
     */
    private final ConsentInformation consentInformation;
    /**
     * Stored by FormLoadedTask and cleared after each dismissal, so a dismissed form is never
     * shown again and a new one is loaded instead.
     */
    private ConsentForm consentForm;
    /**
     * Raised once per failed mandatory update and reset to 0 by ConsentCheckTask after a
     * successful one.
     */
    private int retryCount;
    private boolean formShown;

    public ConsentManager(MonetizationManager monetization) {
        super(monetization);
        Intrinsics.checkNotNullParameter(monetization, "monetization");
        this.consentInformation = UserMessagingPlatform.getConsentInformation(getContext());
    }

    /**
     * Parameters sent with every consent info update: the app ID comes from the ads provider's
     * consent config and the under-age tag is always off; checkNotNullExpressionValue throws if
     * build returns null.
     */
    private final ConsentRequestParameters buildRequestParameters() {
        ConsentRequestParameters parameters;
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        builder.setAdMobAppId(this.monetization.adsProvider.getConsentConfig());
        builder.setTagForUnderAgeOfConsent(false);
        parameters = builder.build();
        Intrinsics.checkNotNullExpressionValue(parameters, "build(...)");
        return parameters;
    }

    /**
     * Does nothing for a dead activity; both load outcomes are posted as tasks instead of being
     * handled in the callback, success storing and showing the form, failure deciding on a delayed
     * retry.
     */
    private final void loadConsentForm(Activity activity) {
        if (ActivityUtils.Companion.isActivityAlive(activity)) {
            UserMessagingPlatform.loadConsentForm(activity, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
                public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                    Intrinsics.checkNotNullParameter(consentForm, "consentForm");
                    ActivityRestarter.post(new FormLoadedTask(ConsentManager.this, consentForm, activity));
                }
            }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
                public void onConsentFormLoadFailure(FormError formError) {
                    Intrinsics.checkNotNullParameter(formError, "formError");
                    ActivityRestarter.post(new FormLoadFailedTask(ConsentManager.this, activity));
                }
            });
        }
    }

    // Static accessors used by the tasks posted from this class.
    public static final ConsentInformation getConsentInformation(ConsentManager manager) {
        return manager.consentInformation;
    }

    public static final int getRetryCount(ConsentManager manager) {
        return manager.retryCount;
    }

    public static final void startFormLoad(ConsentManager manager, Activity activity) {
        manager.loadConsentForm(activity);
    }

    public static final void setConsentForm(ConsentManager manager, ConsentForm consentForm) {
        manager.consentForm = consentForm;
    }

    public static final void setRetryCount(ConsentManager manager, int retryCount) {
        manager.retryCount = retryCount;
    }

    public static final void setFormShown(ConsentManager manager, boolean formShown) {
        manager.formShown = formShown;
    }

    /**
     * Forced update that always ends in the form or the privacy policy: success shows the form
     * when one is available, while success without a form, an update failure or any exception
     * while starting the request falls back to showPrivacyPolicy.
     */
    public void requestConsentUpdate(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            ConsentInformation consentInformation = this.consentInformation;
            Intrinsics.checkNotNull(consentInformation);
            consentInformation.requestConsentInfoUpdate(activity, buildRequestParameters(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
                public void onConsentInfoUpdateSuccess() {
                    if (ConsentManager.this.consentInformation.isConsentFormAvailable()) {
                        // showConsentForm loads a form first when none is cached.
                        ConsentManager.this.showConsentForm(activity);
                    } else {
                        ConsentManager.this.showPrivacyPolicy(activity);
                    }
                }
            }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
                public void onConsentInfoUpdateFailure(FormError formError) {
                    Intrinsics.checkNotNullParameter(formError, "formError");
                    ConsentManager.this.monetization.logger.logError(LogCategory.SDK, "Consent info update forced failure", new Throwable(formError.getMessage()));
                    ConsentManager.this.showPrivacyPolicy(activity);
                }
            });
        } catch (Throwable unused) {
            showPrivacyPolicy(activity);
        }
    }

    /**
     * Consent counts as needed unless the status is 1 or 3; a null ConsentInformation or a
     * throwing status read also gives true, so failures lean toward asking.
     */
    public boolean isConsentNeeded() {
        ConsentInformation consentInformation = this.consentInformation;
        if (consentInformation != null) {
            try {
                int consentStatus = consentInformation.getConsentStatus();
                return (consentStatus == 1 || consentStatus == 3) ? false : true;
            } catch (Throwable unused) {
            }
        }
        return true;
    }

    /**
     * With a cached form, shows it once and guards it with formShown; without one, starts a load
     * whose success comes back here through FormLoadedTask.
     */
    protected void showConsentForm(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!ActivityUtils.Companion.isActivityAlive(activity)) {
            return;
        }
        if (this.consentForm != null) {
            // A second call while the form is open returns here, so the same form is never shown
            // twice at once.
            if (this.formShown) {
                return;
            }
            this.formShown = true;
            markAdmobDialogShown();
            ConsentForm consentForm = this.consentForm;
            Intrinsics.checkNotNull(consentForm);
            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
                public void onConsentFormDismissed(FormError formError) {
                    // Cleared before either branch so that the next call is able to show a form
                    // again.
                    ConsentManager.this.formShown = false;
                    // Dismissed with consent still needed: a fresh form is loaded and shown while
                    // the activity is alive, otherwise the flow stops here.
                    if (ConsentManager.this.isConsentNeeded()) {
                        if (ActivityUtils.Companion.isActivityAlive(activity)) {
                            ConsentManager.this.consentForm = null;
                            ConsentManager.this.showConsentForm(activity);
                            return;
                        }
                        return;
                    }
                    // Consent is no longer needed: the used form is dropped and consent is
                    // requested with all three flags true.
                    ConsentManager.this.consentForm = null;
                    ConsentManager.this.requestConsent(activity, true, true, true);
                }
            });
            return;
        }
        // No cached form: loading starts here and FormLoadedTask later stores the form and calls
        // this method again.
        loadConsentForm(activity);
    }

    public void checkConsent(final int flags, final Activity activity) {
        boolean shouldCheck;
        boolean applyWithoutCheck;
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean refreshNeeded = false;
        if (!ActivityUtils.Companion.isActivityAlive(activity)) {
            return;
        }
        // Any REQUIRED variant forces a check; a WITH_ADS variant checks only when ads are on and,
        // with no ads, just applies consent; with neither, nothing runs. shouldCheck and
        // applyWithoutCheck are never both true.
        if (!BitFlags.Companion.matchesAny(flags, ConsentFlags.REQUIRED, ConsentFlags.REQUIRED_ON_RESUME, ConsentFlags.REQUIRED_ON_START, ConsentFlags.REQUIRED_SILENT)) {
            if (!BitFlags.Companion.matchesAny(flags, ConsentFlags.WITH_ADS, ConsentFlags.WITH_ADS_ON_RESUME, ConsentFlags.WITH_ADS_ON_START, ConsentFlags.WITH_ADS_SILENT)) {
                shouldCheck = false;
                applyWithoutCheck = false;
            } else if (this.monetization.hasNoAds()) {
                applyWithoutCheck = true;
                shouldCheck = false;
            } else {
                shouldCheck = true;
                applyWithoutCheck = false;
            }
        } else {
            shouldCheck = true;
            applyWithoutCheck = false;
        }
        if (shouldCheck) {
            final boolean isConsentNeeded = isConsentNeeded();
            // A refresh is looked for only when consent is not needed, since a needed consent
            // already leads to an update request.
            if (!isConsentNeeded && ConsentChecker.isConsentRefreshNeeded(this.monetization, activity)) {
                refreshNeeded = true;
            }
            // Either case requests a fresh consent info update; success posts ConsentCheckTask and
            // failure posts ConsentUpdateFailureTask, which retries with a growing delay.
            if (isConsentNeeded || refreshNeeded) {
                ConsentInformation consentInformation = this.consentInformation;
                Intrinsics.checkNotNull(consentInformation);
                final boolean refresh = refreshNeeded;
                final boolean checkRequested = shouldCheck;
                consentInformation.requestConsentInfoUpdate(activity, buildRequestParameters(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
                    public void onConsentInfoUpdateSuccess() {
                        ActivityRestarter.post(new ConsentCheckTask(ConsentManager.this, flags, refresh, checkRequested, activity));
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Intrinsics.checkNotNullParameter(formError, "formError");
                        try {
                            ActivityRestarter.post(new ConsentUpdateFailureTask(ConsentManager.this, formError, flags, activity));
                        } catch (Throwable unused) {
                        }
                    }
                });
            } else {
                // Consent is settled: when isEeaRegion is false and analytics is undecided,
                // analytics consent is granted, then consent is requested with the first and last
                // flags false, unlike the call after a form dismissal.
                if (!isEeaRegion() && isAnalyticsUndecided()) {
                    setAnalyticsConsent(true);
                }
                requestConsent(activity, false, true, false);
            }
        }
        if (applyWithoutCheck) {
            // Reached only for WITH_ADS flags when the app has no ads.
            applyConsent(false, false);
        }
    }
}
