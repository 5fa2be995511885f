/*
 * Shows a web page in a dialog and decides where links tapped in it go. show() builds the dialog
 * only for a live activity, ties cancelling and the bar's visibility to cancancel, and loads the
 * URL in a WebView with JavaScript on. RedirectWebViewClient keeps the first URL it is asked
 * about, and any URL back to the starting one, inside the WebView. Every other link leaves through
 * an Intent, after an embedded url= value is unwrapped if present. Failures are logged rather than
 * thrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class WebAlertDialog {

    public static final WebAlertDialog INSTANCE = new WebAlertDialog();

    private WebAlertDialog() {
    }

    public static final class RedirectWebViewClient extends WebViewClient {
        /**
         * Counts URLs this client loaded into the WebView. While it is 0, any URL stays inside.
         */
        private int redirectCount;
        private final Activity activity;

        private final String targetUrl;

        public RedirectWebViewClient(String targetUrl, Activity activity) {
            super();
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.targetUrl = targetUrl;
            this.activity = activity;
        }

        private final boolean handleUrl(WebView webView, String str) {
            try {
                boolean z = true;
                // The comparison ignores letter case and one trailing slash on either side, so the
                // target matches the same address with a slash added or removed.
                if (this.redirectCount != 0 && !kotlin.text.StringsKt.equals(str, this.targetUrl, true) && !kotlin.text.StringsKt.equals(str, this.targetUrl + "/", true) && !kotlin.text.StringsKt.equals(str + "/", this.targetUrl, true)) {
                    z = false;
                }
                if (z) {
                    webView.loadUrl(str);
                    this.redirectCount++;
                    // Returning true tells the WebView the client handled the URL, because it was
                    // loaded here by loadUrl.
                    return true;
                }
                try {
                    // Percent-escapes are decoded as UTF-8 so that a url= parameter hidden in an
                    // encoded query can be found.
                    String decode = URLDecoder.decode(str, StandardCharsets.UTF_8.name());
                    Intrinsics.checkNotNull(decode);
                    if (kotlin.text.StringsKt.contains(decode, "url=", false)) {
                        // Split on "url=" and drop trailing empty parts
                        List<String> urlParts = new kotlin.text.Regex("url=").split(decode, 0);
                        Collection urlPartsTrimmed;
                        trimUrlParts: {
                            if (!urlParts.isEmpty()) {
                                ListIterator<String> iterator = urlParts.listIterator(urlParts.size());
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous().length() != 0) {
                                        urlPartsTrimmed = kotlin.collections.CollectionsKt.take(urlParts, iterator.nextIndex() + 1);
                                        break trimUrlParts;
                                    }
                                }
                            }
                            urlPartsTrimmed = kotlin.collections.CollectionsKt.emptyList();
                        }
                        // Takes the text between the first "url=" and the next one, then cuts at
                        // the first "&". For example, "ref?url=dest&id=7" becomes "dest". When
                        // nothing follows url=, this index throws, and the empty catch below keeps
                        // the original URL.
                        String str4 = ((String[]) urlPartsTrimmed.toArray(new String[0]))[1];

                        // Split on "&" and drop trailing empty parts
                        List<String> queryParts = new kotlin.text.Regex("&").split(str4, 0);
                        Collection queryPartsTrimmed;
                        trimQueryParts: {
                            if (!queryParts.isEmpty()) {
                                ListIterator<String> iterator = queryParts.listIterator(queryParts.size());
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous().length() != 0) {
                                        queryPartsTrimmed = kotlin.collections.CollectionsKt.take(queryParts, iterator.nextIndex() + 1);
                                        break trimQueryParts;
                                    }
                                }
                            }
                            queryPartsTrimmed = kotlin.collections.CollectionsKt.emptyList();
                        }
                        str = ((String[]) queryPartsTrimmed.toArray(new String[0]))[0];
                    }
                } catch (Exception unused2) {
                }
            } catch (Throwable th) {
                // A failure here is logged and still reported as handled, so the WebView does not
                // load the URL on its own.
                Log.logThrowable(th);
                return true;
            }
            try {
                // Store links are sent to the store app first. If that app is missing,
                // ActivityNotFoundException opens the default browser through a main-selector
                // intent carrying the same data.
                if (kotlin.text.StringsKt.startsWith(str, "https://play.google.com/", false)) {
                    Uri parse = Uri.parse(str);
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(268435456);
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException unused3) {
                        Intent intent2 = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
                        intent2.setData(parse);
                        intent2.addFlags(268435456);
                        this.activity.startActivity(intent2);
                    }
                } else {
                    // Any other URL goes to whatever app handles a VIEW intent for it.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent3.addFlags(268435456);
                    this.activity.startActivity(intent3);
                }
            } catch (Throwable th2) {
                Log.logThrowable(th2);
            }
            // Every path through handleUrl returns true, so the WebView never navigates by itself.
            return true;
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(str, "url");
            return handleUrl(webView, str);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            String uri = webResourceRequest.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            return handleUrl(webView, uri);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void show(Activity activity, boolean cancancel, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            // The dialog is built only for a non-null activity that is not finishing. The check is
            // repeated just before show() because the activity can start finishing during setup.
            if (activity != null && !activity.isFinishing()) {
                final Dialog dialog = new Dialog(new ContextThemeWrapper(activity, R.style.AlertDialog_AppCompat_Light));
                dialog.setContentView(R.layout.alertsdk_dialog);
                // cancancel decides whether back presses and outside touches close the dialog, and
                // below it also picks the bar's visibility.
                dialog.setCancelable(cancancel);
                dialog.setCanceledOnTouchOutside(cancancel);
                try {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                        window.setGravity(80);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                } catch (NullPointerException unused) {
                }
                if (!activity.isFinishing()) {
                    dialog.show();
                    View findViewById = dialog.findViewById(R.id.alertsdk_close);
                    dialog.findViewById(R.id.alertsdk_bar).setVisibility(cancancel ? 0 : 8);
                    findViewById.setOnClickListener(new DismissOnClickListener(dialog));
                    final WebView webView = (WebView) dialog.findViewById(R.id.alertsdk_webview);
                    // The client gets the same URL as its target, so navigating back to the
                    // starting page stays inside the WebView.
                    webView.setWebViewClient(new RedirectWebViewClient(url, activity));
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(url);
                }
            }
        } catch (WindowManager.BadTokenException e2) {
            // A BadTokenException, raised when the activity's window can no longer host a dialog,
            // is only logged.
            Log.logThrowable(e2);
        } catch (Throwable th) {
            Log.logThrowable(th);
        }
    }
}
