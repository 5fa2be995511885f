/*
 * Displays the page named by the "Url" intent extra in a WebView with JavaScript on, keeping link
 * navigation inside the view through a plain WebViewClient. Back navigation is allowed only when
 * the "Cancelable" extra is true or absent.
 */
package es.renlarel.activity.web;

import color.dev.com.tangerine.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    private String url;
    private boolean cancelable = false;

    @Override
    public void onBackPressed() {
        if (cancelable)
            super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while reading extras, inflating or loading is swallowed, leaving the
        // activity as far as it got.
        try {
            this.url = getIntent().getStringExtra("Url");
            cancelable = getIntent().getBooleanExtra("Cancelable", true);
            setContentView(R.layout.appbasic_webview_activity);
            final WebView web = findViewById(R.id.appbasic_webview);
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(url);
        } catch (Exception ignored) {

        }
    }
}
