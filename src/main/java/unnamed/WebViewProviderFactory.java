/*
 * Interface over the WebView provider's boundary interfaces. It creates a provider object for each
 * WebView and hands out the statics, drop-data provider and converter objects.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
   String[] a();

   WebViewProviderBoundaryInterface createWebView(WebView webView);

   DropDataContentProviderBoundaryInterface getDropDataProvider();

   StaticsBoundaryInterface getStatics();

   WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
