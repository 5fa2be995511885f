/*
 * Coordinates monetization for an ApplicationBase. It builds analytics and config first, then the
 * consent, ad, prompt, premium and banner helpers, each given this manager, and then hands warm-up
 * steps to execute. Lifecycle calls record the resumed screen and its mode flags, then run
 * consent, banner purchase checks and a prompt chosen from state. state comes from hasFeature
 * lookups across configured, required, product and default features. initialize and updateSession
 * own the AdLoaderManager session and report formats to the screen through showAds.
 */
package unnamed

import android.app.Activity
import android.content.Context
import es.torrivex.api.application.ApplicationBase
import es.torrivex.sdk.activity.ActivityThemed
import java.util.concurrent.atomic.AtomicInteger

class MonetizationManager(context: ApplicationBase) {

    /**
     * Kept as a Context, and isEnabled casts it back, which holds because the constructor takes an
     * ApplicationBase.
     */
    val context: Context = context
    /**
     * Mode flags of the last resumed screen, where setMode maps null to MODE_NONE.
     */
    private val modeValue = AtomicInteger(MODE_NONE)
    var currentActivity: Activity? = null
        private set
    val mode: Int
        get() = modeValue.get()

    fun setMode(mode: Int?) {
        modeValue.set(mode ?: MODE_NONE)
    }

    @JvmField
    val logger: Analytics
    @JvmField
    val adsProvider: SupportBase
    @JvmField
    val activityLauncher: ConsentManager
    @JvmField
    val stateChecker: AdController
    @JvmField
    val screenController: Monetization
    @JvmField
    val premiumChecker: PremiumChecker
    @JvmField
    val timerManager: BannerViewCache
    /**
     * Null whenever updateSession decided no session is wanted.
     */
    var session: AdLoaderManager? = null
    /** Tells the screen when an ad of a format is loaded. */
    val tracker = AdTracker(this)

    /**
     * Initializers run top to bottom, so tracker above is built while logger and the helper fields
     * are still unassigned. Logger must exist before createConfig, which takes it.
     */
    init {
        logger = ConfigAnalyticsTracker(context.createSecondaryConfig(), context)
        adsProvider = context.createConfig(logger)
        this.context.applicationContext.let { ContextInitializer.initialize(it) }

        activityLauncher = ConsentManager(this)
        stateChecker = AdController(this)
        screenController = Monetization(this)
        premiumChecker = PremiumChecker(this)
        timerManager = BannerViewCache(this)

        execute {
            ConfigWarmer.warm(this)
            SessionWarmer.warm(this)
            ProviderWarmer.warm(this)
            SignatureVerifier.INSTANCE.checkValidSignature(this)
            LicenseWarmer.warm(this)
        }
    }

    /**
     * The checks run in order. Loading in AdController gives STATE_LICENCE_ERROR, and
     * FEATURE_RUNNABLE among the configured features gives STATE_OK. If the feature is only
     * required, ads showing for a user without FEATURE_NO_ADS gives STATE_ADS_ERROR. Otherwise a
     * failed product lookup gives STATE_PREMIUM_ERROR.
     */
    val state: AdState
        get() {
            if (stateChecker.isLoading) {
                return AdState.STATE_LICENCE_ERROR
            }
            if (!hasFeature(
                    Feature.FEATURE_RUNNABLE,
                    checkFeatures = true,
                    checkRequired = false,
                    checkPremium = false
                )
            ) {
                if (hasFeature(
                        Feature.FEATURE_RUNNABLE,
                        checkFeatures = false,
                        checkRequired = true,
                        checkPremium = false
                    )
                ) {
                    if (stateChecker.isShowing && !hasNoAds()) {
                        return AdState.STATE_ADS_ERROR
                    }
                    return AdState.STATE_OK
                }
                if (!hasFeature(
                        Feature.FEATURE_RUNNABLE,
                        checkFeatures = false,
                        checkRequired = false,
                        checkPremium = true
                    )
                ) {
                    return AdState.STATE_PREMIUM_ERROR
                }
            }
            return AdState.STATE_OK
        }

    // Looks the feature up in each enabled source, then in the premium defaults
    private fun hasFeature(
        feature: Feature,
        checkFeatures: Boolean,
        checkRequired: Boolean,
        checkPremium: Boolean
    ): Boolean {
        // A null list counts as no match because of the == true test.
        if (checkFeatures && adsProvider.features?.any { it == feature } == true) {
            return true
        } else if (checkRequired && adsProvider.requiredFeatures?.any { it == feature } == true) {
            return true
        } else if (checkPremium && adsProvider.isAdsDisabled) {
            // Active, restored and pending products are searched only when the config reports ads
            // disabled.
            for (product in screenController.state.activeProducts) {
                if (product.hasFeature(feature)) {
                    return true
                }
            }
            for (product in screenController.state.restoredProducts) {
                if (product.hasFeature(feature)) {
                    return true
                }
            }
            for (product in screenController.state.pendingProducts) {
                if (product.hasFeature(feature)) {
                    return true
                }
            }
        }
        // Every call ends here when no branch matched, so any flag combination is true for a
        // premium user whose defaults list the feature.
        return premiumChecker.isPremium && adsProvider.defaultFeatures?.any { it == feature } == true
    }

    /** Whether this app runs with its monetization part (ApplicationBase.isAdEnabled). */
    fun isEnabled(): Boolean = (context as ApplicationBase).isAdEnabled()

    /** Whether the current screen may run: no licence, premium or ads prompt is due. */
    fun hasAccess(): Boolean = state == AdState.STATE_OK

    fun hasNoAds(): Boolean {
        return hasFeature(
            Feature.FEATURE_NO_ADS,
            true,
            false,
            true
        )
    }

    fun onActivityCreated(mode: Int, activity: Activity) {

    }

    /**
     * Clears only the same screen, so an older screen closing after a newer one resumed leaves the
     * newer one current.
     */
    fun clearCurrentActivity(activity: Activity) {
        if (currentActivity != null && currentActivity == activity) {
            currentActivity = null
        }
    }

    fun onActivityPaused(mode: Int, activity: Activity) {

    }

    /**
     * Each step has its own try, so a failure is logged and later steps still run.
     */
    fun onActivityResumed(mode: Int, activity: Activity) {
        try {
            modeValue.set(mode)

            currentActivity = activity
            if (activity is MonetizationActivityListener) {
                activity.onAdRequested(AdFormat.INTERSTITIAL)
                activity.onAdRequested(AdFormat.REWARDED)
            }
        } catch (t: Throwable) {
            logger.logThrowable(null, null, t)
        }
        try {
            activityLauncher.checkConsent(mode, activity)
        } catch (t: Throwable) {
            logger.logThrowable(null, null, t)
        }
        try {
            if (mode.matchesAny(MODE_NOTIFICATION)
                || (mode.matchesAny(MODE_BANNER) && screenController.state.isReady())) {
                if (activity is ActivityThemed) {
                    // The !! turns a missing banner into an exception that the catch below logs.
                    activity.banner!!.checkPurchases()
                }
            }
        } catch (t: Throwable) {
            logger.logThrowable(null, null, t)
        }
        try {
            // state is read once, and with MODE_PREMIUM_PROMO no prompt opens. For example,
            // STATE_PREMIUM_ERROR without that flag calls showPremiumPrompt, and its result
            // becomes showing.
            val showing = when (state) {
                AdState.STATE_PREMIUM_ERROR -> !mode.matchesAny(MODE_PREMIUM_PROMO) && screenController.showPremiumPrompt(
                    activity
                )
                AdState.STATE_LICENCE_ERROR -> !mode.matchesAny(MODE_PREMIUM_PROMO) && screenController.showLicensePrompt(
                    activity
                )
                AdState.STATE_ADS_ERROR -> !mode.matchesAny(MODE_PREMIUM_PROMO)
                    && adsProvider.featureState!!.isEnabled && screenController.showAdsPrompt(
                    activity
                )
                else -> false
            }
            // A pending ad is shown only when no prompt opened and the mode matches
            // MODE_CONSENT_CHECK.
            if (!showing &&
                mode.matchesAny(MODE_CONSENT_CHECK)
                && screenController.hasPendingAd()
            ) {
                screenController.showPendingAd(activity)
            }
        } catch (t: Throwable) {
            logger.logThrowable(null, null, t)
        }
    }

    fun getAnalytics(): Analytics = logger

    /** The app's settings of what is sold and offered. */
    fun getSettings(): StatsConfig = adsProvider.getStats()

    /**
     * Consent is settled: the ad session starts when the user may see ads, and is built again
     * after a consent form changed the answer.
     */
    fun initialize(withAds: Boolean, consentChanged: Boolean) {
        // A session is wanted only with ads allowed and FEATURE_NO_ADS absent, and a changed
        // consent forces a new one.
        updateSession(withAds && !hasNoAds(), consentChanged)
    }

    /** Shows a rewarded ad on the current screen; [callback] runs when it is over. */
    fun showRewarded(callback: Callback) {
        val activity = currentActivity
        // With no screen to show on, the callback runs at once, so the caller is not left waiting.
        if (activity == null) {
            callback.onDone()
            return
        }
        stateChecker.show(AdFormat.REWARDED, mode, null, activity, callback)
    }

    fun launchActivity(mode: Int, activity: Activity) {
        try {
            // Only update or startup modes schedule work, and scheduling errors are logged under
            // SDK.
            if (mode.matchesAny(
                    MODE_UPDATE,
                    MODE_STARTUP
                )
            ) {
                Background.execute(LaunchRunnable(mode, this, activity))
            }
        } catch (e: Throwable) {
            logger.logThrowable(
                LogCategory.SDK,
                "Error launching Activity",
                e
            )
        }
    }

    fun showAds(vararg formats: AdFormat) {
        try {
            if (currentActivity != null && currentActivity is MonetizationActivityListener) {
                if (!currentActivity!!.isFinishing && !currentActivity!!.isDestroyed) {
                    for (type in formats) {
                        // A format is skipped when the session has no ad for it and either
                        // AdController can show it or the user sees ads. For example, no session,
                        // canShowFormat false and hasNoAds true give true && false, so onAdClosed
                        // is called.
                        if ((session == null || !session!!.isAdAvailable(type)) &&
                            (stateChecker.canShowFormat(type) || !hasNoAds())
                        ) {
                            continue
                        }
                        (currentActivity as MonetizationActivityListener).onAdClosed(
                            type
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            Log.logThrowable(e)
        }
    }

    /**
     * When a session is needed it is kept or created, and rebuilt if forceRecreate is set;
     * otherwise it is shut down with its banners and dropped.
     */
    fun updateSession(needsSession: Boolean, forceRecreate: Boolean) {
        if (needsSession) {
            if (forceRecreate && session != null) {
                // The old controller state and banners are cleared before the new session is
                // created.
                stateChecker.reset()
                session!!.shutdown()
                timerManager.destroyBanners()
                session = null
            }
            if (session == null) {
                session = AdLoaderManager(this)
            }
        } else {
            try {
                if (session != null) {
                    session!!.shutdown()
                    timerManager.destroyBanners()
                }
            } catch (ignore: Throwable) {

            }
            // This runs even when shutdown threw, since that error is swallowed above.
            try {
                if (session != null) {
                    session = null
                }
            } catch (ignore: Throwable) {

            }
        }
        // After every call the screen hears about all three formats, then any session, a new one
        // included, has pauseAll called.
        showAds(AdFormat.SPLASH, AdFormat.INTERSTITIAL, AdFormat.REWARDED)

        session?.pauseAll()
    }

    /**
     * Flags matching both modes run the startup steps first, then ExtraLauncher.
     */
    class LaunchRunnable internal constructor(
        private val flags: Int,
        private val manager: MonetizationManager,
        private val activity: Activity
    ) :
        Runnable {
        override fun run() {
            if (flags.matchesAny(MODE_STARTUP)) {
                PopupLauncher.instance.showPromos(manager, activity)
                UpdateDialogHelper.INSTANCE.checkForUpdate(
                    manager,
                    activity
                )
                NotificationLauncher.show(manager, activity)
                DialogPresenter.show(manager, activity)
            }
            if (flags.matchesAny(MODE_UPDATE)) {
                ExtraLauncher.launch(manager, activity)
            }
        }

    }

    /**
     * showRewarded runs this directly when no screen is current, and otherwise hands it to
     * AdController.show.
     */
    interface Callback {
        fun onDone()
    }
}
