/*
 * Shows a web page in a WebView: the activity inflates the app_webview layout, turns off up
 * navigation and loads the URL passed in its extras under the "URL" key.
 */
package es.renlarel.activity.license;

import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.BaseActivity;
import unnamed.LayoutResources;

public class ActivityLicensesShow extends BaseActivity {


    @Override
    public boolean hasUpNavigation() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.app_webview);

        WebView wv = (WebView) findViewById(R.id.app_webview);

        String s1 = getExtras().getString("URL");
        // A missing "URL" extra leaves the WebView blank instead of failing.
        if (s1 != null) wv.loadUrl(s1);
    }
}
