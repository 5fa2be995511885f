/*
 * Picks the splash's next step on the UI thread once the minimum delay has passed, based on the
 * time left before the maximum delay.
 */
package es.torrivex.sdk.activity;

import unnamed.Background;

/** Shows a loaded splash ad, waits for one until the maximum delay, or finishes the splash. */
public final class ActivitySplashDelayRunnable implements Runnable {

    final ActivitySplash splash;

    ActivitySplashDelayRunnable(ActivitySplash litsplash) {
        this.splash = litsplash;
    }

    @Override
    public void run() {
        // Start 0, max 4000, buffer 500 and now 1200 give 2300 ms left.
        long remaining = (ActivitySplash.getStartTime(splash) +
                ActivitySplash.getMaxDelay(splash)) -
                ActivitySplash.getBufferMillis(splash) -
                System.currentTimeMillis();
        if (remaining > 0) {
            if (ActivitySplash.getAdLoadedFlag(splash).get()) {
                ActivitySplash.runShowAd(splash);
            } else {
                // While set, onAdClosed shows an arriving ad at once; the hide runnable clears it
                // after the remaining ms.
                ActivitySplash.getAdShownFlag(splash).set(true);
                Background.runDelayed(remaining, new ActivitySplashAdHideRunnable(splash));
            }
        } else if (ActivityUtils.Companion.isActivityAlive(splash)) {
            splash.onSplashFinished();
        }
    }
}
