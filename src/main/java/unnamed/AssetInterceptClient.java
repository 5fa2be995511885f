/*
 * Answers WebView resource requests from a WebViewAssetLoader: a matched URL gets the loader's
 * response, and a null result lets the WebView load the URL itself.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

public final class AssetInterceptClient extends WebViewClientCompat {

    final WebViewAssetLoader loader;


    AssetInterceptClient(WebViewAssetLoader loader) {

        this.loader = loader;

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        return loader.shouldInterceptRequest(request.getUrl());

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // The older callback supplies a raw string, so it is parsed into a Uri to reach the same
        // loader.
        return loader.shouldInterceptRequest(Uri.parse(url));

    }
}
