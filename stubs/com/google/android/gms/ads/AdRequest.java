// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): a plain ads
// stand-in. Loads always succeed with a blank ad that shows nothing; showing one reports it shown
// and then dismissed (a rewarded one also grants its reward), each callback posted to the main
// thread, so the flows that wait on ads go on.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
