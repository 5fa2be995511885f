// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): a plain ads
// stand-in. Loads always succeed with a blank ad that shows nothing; showing one reports it shown
// and then dismissed (a rewarded one also grants its reward), each callback posted to the main
// thread, so the flows that wait on ads go on.
package com.google.android.gms.ads;

/** What the three blank full-screen ads share: their callbacks and the show sequence. */
public abstract class FullScreenAd {
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    /** Shown, then (the reward, then) dismissed; a blank ad earns nothing, so no paid event. */
    protected void showBlank(final Runnable reward) {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = contentCallback;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                if (reward != null) {
                    reward.run();
                }
                callback = contentCallback;
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }

    protected static <T extends FullScreenAd> void loadBlank(final T ad, final AdLoadCallback<T> callback) {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(ad);
            }
        });
    }
}
