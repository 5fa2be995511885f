package es.torrivex.sdk.activity;

/** Ends the wait for a splash ad and finishes the splash if no ad was started. */
public final class ActivitySplashAdHideRunnable implements Runnable {
    final ActivitySplash splash;

    ActivitySplashAdHideRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // Ends the window in which onAdReady shows the ad directly. If showAd already ran, its
        // callback owns navigation.
        ActivitySplash.getAdShownFlag(splash).set(false);
        if (!ActivitySplash.getStartedFlag(splash).get()) {
            if (ActivityUtils.Companion.isActivityAlive(splash)) {
                splash.onSplashFinished();
            }
        }
    }
}
