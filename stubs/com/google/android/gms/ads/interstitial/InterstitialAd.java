// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): a plain ads
// stand-in. Loads always succeed with a blank ad that shows nothing; showing one reports it shown
// and then dismissed (a rewarded one also grants its reward), each callback posted to the main
// thread, so the flows that wait on ads go on.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loadBlank(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showBlank(null);
    }
}
