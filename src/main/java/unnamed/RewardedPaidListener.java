/*
 * Logs each AdMob paid event for rewarded ads to the SDK analytics as monetization_ad_paid_event.
 * The event carries the micros value as a string, the currency code, the rewarded format label and
 * the provider.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidListener implements OnPaidEventListener {
    final AdMobNetwork network;

    RewardedPaidListener(AdMobNetwork adMobNetwork) {
        this.network = adMobNetwork;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        // The value is turned into text by concatenation; for example, 250 micros is logged as
        // "250".
        this.network.getAdsSdk().getAnalytics().logEvent("monetization_ad_paid_event", new EventParam("value", adValue.getValueMicros() + ""), new EventParam("currency_code", adValue.getCurrencyCode()), new EventParam("ad_format", "rewarded"), new EventParam("provider", "admob"));
    }
}
