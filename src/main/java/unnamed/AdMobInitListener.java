/*
 * Forwards the ads SDK's initialization-complete callback to the owning network so it can mark
 * loading as completed. Any throwable from that step is logged and not passed back to the SDK.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    final AdMobNetwork network;

    AdMobInitListener(AdMobNetwork adMobNetwork) {
        this.network = adMobNetwork;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Throws if the SDK passes a null status, before anything is forwarded.
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        try {
            AdMobNetwork.onSdkInitialized$onLoadingCompleted(this.network);
        } catch (Throwable th) {
            this.network.getLogger().logError(null, null, th);
        }
    }
}
