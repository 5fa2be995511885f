/*
 * Builds a table of up to four ad providers when constructed, one for each network whose
 * availability check passes, whose config entry is present and, for the first three, whose filter
 * accepts the locale's country. The rest of the class only reads that table. isAdAvailable,
 * pauseAll and showAd walk the first loaderCount slots while started is true, and shutdown clears
 * started, stops the executor and stops each provider. Construction also schedules an ad-block and
 * consent check, and its results reach the logger and state checker on the main thread.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import es.torrivex.sdk.activity.ActivityUtils;

public final class AdLoaderManager extends BaseMonetization {


    public static final Companion companion = new Companion();
    /**
     * Set true in the constructor and false only by shutdown; isAdAvailable, pauseAll and showAd
     * check it first and do nothing once it is false.
     */
    private final AtomicBoolean started;

    /**
     * Two-thread pool owned by this instance; shutdown stops it taking new tasks but does not wait
     * for queued or running ones to finish.
     */
    public final ExecutorService executor;
    /**
     * Capacity four matches the four network blocks in the constructor, each adding at most one
     * provider, so an index never passes 3. Slots from loaderCount upward stay null.
     */
    private final AdProvider[] loaders;
    /**
     * Count of filled slots, which is also the index where the next provider is written; it is
     * incremented right after each write.
     */
    private int loaderCount;

    public AdLoaderManager(MonetizationManager monetizationManager) {
        super(monetizationManager);
        this.started = new AtomicBoolean(false);
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        this.executor = executorService;
        this.loaders = new AdProvider[4];

        // Set before the table is filled, so isStarted already reports true while the networks are
        // still being added.
        this.started.set(true);
        try {
            // If reading the config throws, only the outer catch runs: no network is added and the
            // background check is never scheduled.
            AdNetworksConfig config = getMonetization().getAdNetworks();

            // A network with a filter is only added when the filter accepts the environment
            admob:
            try {
                // Each network gets its own try, so a failing availability check or constructor is
                // logged and the next network is still tried. The order of these blocks is the
                // slot order, and every loop below follows it.
                if (AdMobNetwork.Companion.isAvailable()) {
                    AdsConstants adsConstants = config.admob;
                    if (adsConstants != null) {
                        AdNetworksConfig networks = config;
                        if (adsConstants.filter != null) {
                            AdsConstants adsConstants2 = networks.admob;
                            NetworkFilter filter = adsConstants2.filter;
                            if (!filter.matches(getEnvironment())) {
                                // Leaving the labelled block skips the add and leaves loaderCount
                                // unchanged, so the next network takes this slot.
                                break admob;
                            }
                        }
                        AdProvider[] providers = loaders;
                        int index = loaderCount;
                        AdsConstants adsConstants3 = networks.admob;
                        providers[index] = new AdMobNetwork(adsConstants3, this);
                        ++loaderCount;
                    }

                }
            } catch (Throwable error) {
                getLogger().logError(null, null, error);
            }


            huawei:
            try {
                if (HuaweiAdapter.Companion.isEnabled()) {
                    AdsConstants adsConstants = config.huawei;
                    if (adsConstants != null) {
                        AdNetworksConfig networks = config;
                        if (adsConstants.filter != null) {
                            AdsConstants adsConstants2 = networks.huawei;
                            NetworkFilter filter = adsConstants2.filter;
                            if (!filter.matches(getEnvironment())) {
                                break huawei;
                            }
                        }

                        AdProvider[] providers = this.loaders;
                        int index = this.loaderCount;
                        AdsConstants adsConstants3 = networks.huawei;
                        // Example: if AdMob was skipped, loaderCount is still 0, so Huawei is
                        // written to slot 0 and loaderCount becomes 1.
                        providers[index] = new HuaweiAdapter(adsConstants3, this);
                        ++this.loaderCount;

                    }

                }
            } catch (Throwable error) {
                this.getLogger().logError(null, null, error);
            }


            secondary:
            try {

                if (SecondaryAdNetwork.Companion.isAvailable()) {
                    AdsConstants adsConstants = config.secondary;
                    if (adsConstants != null) {
                        AdNetworksConfig networks = config;
                        if (adsConstants.filter != null) {
                            AdsConstants adsConstants2 = networks.secondary;
                            NetworkFilter filter = adsConstants2.filter;
                            if (!filter.matches(getEnvironment())) {
                                break secondary;
                            }
                        }

                        AdProvider[] providers = loaders;
                        int index = loaderCount;
                        AdsConstants adsConstants3 = networks.secondary;
                        providers[index] = new SecondaryAdNetwork(adsConstants3, this);
                        ++loaderCount;
                    }

                }
            } catch (Throwable error) {
                getLogger().logError(null, null, error);
            }


            try {
                // Unlike the three blocks above, this network has no filter check: being available
                // and configured is enough.
                if (TertiaryAdNetwork.Companion.isAvailable()) {
                    if (config.tertiary != null) {
                        AdProvider[] providers = loaders;
                        int index = loaderCount;
                        AdsConstants adsConstants = config.tertiary;
                        providers[index] = new TertiaryAdNetwork(adsConstants, this);
                        ++loaderCount;
                    }

                }
            } catch (Throwable error) {
                getLogger().logError(null, null, error);
            }

            try {
                // The ad-block and consent checks run off the main thread; both results are
                // captured as finals and then applied on the main thread in one posted task.
                ActivityUtils.Companion.runInBackground(new Runnable() {
                    public void run() {
                        try {
                            final boolean adBlocked = AdBlockDetector.isAdBlocked(monetizationManager);
                            final boolean consentMissing = ConsentChecker.isConsentMissing(monetizationManager);
                            ActivityUtils.Companion.runOnMainThread(new Runnable() {
                                public void run() {
                                    try {
                                        // Each update has its own try so one failure does not skip
                                        // the others; failures here are dropped without logging.
                                        monetizationManager.logger.setUserProperty("profile_adblock", adBlocked);
                                    } catch (Throwable ignored) {
                                    }

                                    try {
                                        monetizationManager.logger.setUserProperty("profile_privacyblock", consentMissing);
                                    } catch (Throwable ignored) {
                                    }

                                    try {
                                        // The consent result goes to setDismissed and the ad-block
                                        // result goes to setShowing, paired as written here.
                                        monetizationManager.stateChecker.setDismissed(consentMissing);
                                    } catch (Throwable ignored) {
                                    }

                                    try {
                                        monetizationManager.stateChecker.setShowing(adBlocked);
                                    } catch (Throwable ignored) {
                                    }
                                }
                            });
                        } catch (Throwable error) {
                            // Failures of either check are logged under the SDK category, with a
                            // code that differs from the one used if scheduling itself fails.
                            AdLoaderManager.this.getLogger().logError(LogCategory.SDK, "error_checking_1092", error);
                        }

                    }
                });
            } catch (Throwable error) {
                getLogger().logError(LogCategory.SDK, "error_checking_1093", error);
            }


        } catch (Throwable error) {
            getLogger().logError(null, null, error);
        }


    }

    /**
     * Returns true at the first provider, in slot order, whose loader for this format exists and
     * is enabled. Returns false when not started, when no slot qualifies, or when anything throws,
     * after logging it.
     */
    public final boolean isAdAvailable(AdFormat format) {
        try {
            if (!isStarted()) {
                return false;
            } else {
                int count = loaderCount;
                for (int i = 0; i < count; i++) {
                    AdProvider provider = loaders[i];
                    if (provider != null) {
                        AdLoader ad = provider.getAd(format);

                        if (ad != null) {
                            if (ad.isEnabled()) {
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        } catch (Throwable error) {
            getLogger().logError(null, null, error);
            return false;
        }
    }

    /** A debuggable build uses the networks' test units. */
    public final boolean isDebug() {
        return (getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public final boolean isTestMode() {
        return isDebug();
    }

    /** The device's country, matched against the networks' filters. */
    private String getEnvironment() {
        return java.util.Locale.getDefault().getCountry();
    }

    public final boolean isStarted() {
        return this.started.get();
    }


    /**
     * While started, calls dispatchLoaded on each filled provider; after shutdown it does nothing.
     */
    public final void pauseAll() {
        try {
            if (this.isStarted()) {
                int count = this.loaderCount;
                for (int i = 0; i < count; i++) {
                    AdProvider provider = this.loaders[i];
                    if (provider != null) {
                        provider.dispatchLoaded();
                    }

                }
            }
        } catch (Throwable error) {
            this.getLogger().logError(null, null, error);
        }

    }


    /**
     * The two steps have separate tries, so the providers are still stopped if stopping the
     * executor throws.
     */
    public final void shutdown() {

        try {

            this.started.set(false);
            this.executor.shutdown();
        } catch (Throwable error) {
            this.getLogger().logError(null, null, error);
        }

        try {

            // Walks the whole array rather than only loaderCount slots; the null check skips the
            // unfilled ones.
            AdProvider[] providers = this.loaders;
            int providersLength = providers.length;

            for (int idx = 0; idx < providersLength; ++idx) {
                AdProvider network = providers[idx];
                if (network != null) {
                    network.stop();
                }
            }
        } catch (Throwable error) {
            this.getLogger().logError(null, null, error);
        }

    }


    /**
     * Gathers every enabled loader for the format whose expiry has been reached, each with its
     * configured weight, and tries them in the registry's order. Returns null when not started,
     * when none qualify, when every show returns null, or when anything throws.
     */
    public final AdResult showAd(AdFormat format, AdController adsControl, Activity activity) {
        try {

            if (this.isStarted()) {

                // Milliseconds since the last shown ad, plus one. Example: an ad last shown 4999
                // ms ago gives 5000, which admits a loader whose getExpiry is 5000; one shown 4998
                // ms ago gives 4999, and that loader is left out.
                long lastTime = 1L + (System.currentTimeMillis() - adsControl.getLastShownTime());
                // A new registry is made on each call, so nothing gathered in earlier calls
                // carries over.
                ProviderRegistry pickTable = new ProviderRegistry();
                int count = this.loaderCount;

                for (int i = 0; i < count; i++) {

                    AdProvider provider = this.loaders[i];
                    if (provider != null) {
                        AdLoader ad = provider.getAd(format);
                        if (ad != null && ad.isEnabled()) {

                            if (lastTime >= ad.getExpiry()) {
                                pickTable.addProvider(ad, ad.getConfig().getWeight());
                            }
                        }
                    }
                }

                // The first loader in the registry's order that shows an ad wins
                ArrayList<AdLoader> providerList = pickTable.getProviders();
                if (!providerList.isEmpty()) {

                    Iterator<AdLoader> iterator = providerList.iterator();

                    while (iterator.hasNext()) {

                        Object next = iterator.next();
                        AdLoader ad = (AdLoader) next;
                        AdResult result = ad.show(activity);
                        // A null result moves on to the next loader in the list.
                        if (result != null) {
                            return result;
                        }
                    }
                }
            }
        } catch (Throwable error) {
            this.getLogger().logError(null, null, error);
        }

        return null;
    }


    /**
     * Has no members; the static companion field holds the only instance, because the private
     * constructor blocks any other.
     */
    public static final class Companion {


        private Companion() {
        }

    }
}
