/*
 * Makes a WebView Safe Browsing response show its default warning page, passing the flag through
 * unchanged.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

public class InterstitialHelper {
    // show interstitial
    public static void showInterstitial(SafeBrowsingResponse response, boolean showInterstitial) {
        response.showInterstitial(showInterstitial);
    }
}
