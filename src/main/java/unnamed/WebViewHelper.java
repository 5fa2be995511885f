package unnamed;

import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Thin wrappers over WebView calls that both require API level 26 or newer.
 */
public class WebViewHelper {

    /**
     * Returns the package info of the currently loaded WebView provider.
     */
    public static PackageInfo getWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    /** Returns the WebViewClient set to a WebView. */
    public static WebViewClient getWebViewClient(WebView view) {
        return view.getWebViewClient();
    }

}
