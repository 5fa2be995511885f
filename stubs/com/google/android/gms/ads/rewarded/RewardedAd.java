// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): a plain ads
// stand-in. Loads always succeed with a blank ad that shows nothing; showing one reports it shown
// and then dismissed (a rewarded one also grants its reward), each callback posted to the main
// thread, so the flows that wait on ads go on.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        loadBlank(new RewardedAd(), callback);
    }

    public void setOnAdMetadataChangedListener(OnAdMetadataChangedListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showBlank(new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "";
                    }
                });
            }
        });
    }
}
