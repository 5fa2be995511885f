/*
 * Full-screen dialog that shows an HTML ad in a WebView and cannot be closed by its close button
 * until a five-second countdown ends. onCreate builds the layout, renders the helper's content,
 * starts the timer and wires the click handlers. On success the listener gets onShown; if setup
 * throws it gets onFailed. After that it gets onClosed at most once, because every close path
 * nulls the listener right after notifying it. setDismissCallback must be set before the dialog is
 * first created, since onCreate is the only place it is read. The static accessors let the
 * anonymous handlers read and write the dialog's private state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.torrivex.sdk.activity.ActivityUtils;

public final class CountdownInterstitialDialog extends Dialog
{
    /**
     * Source of the ad asset and renderer, required in onCreate. If clearReferences runs before
     * creation, the null check throws and onCreate reports onFailed.
     */
    private HtmlAdHelper htmlHelper;
    /**
     * Nulled right after onClosed or onFailed, so the dismiss listener cannot report a second
     * close.
     */
    private InterstitialAdListener adListener;
    /**
     * One-shot: onDisplayed is called after rendering, then the field is cleared.
     */
    private InterstitialShowCallback dismissCallback;
    private TextView countdownText;
    private View closeIcon;
    /**
     * Written by the timer's onFinish and read by the close-button handler; volatile makes the
     * latest write visible to the reader.
     */
    private volatile boolean countdownFinished;
    /**
     * Captured from the asset during creation; it is null when the helper has no asset.
     */
    private String clickUrl;
    
    public CountdownInterstitialDialog(final HtmlAdHelper htmlHelper, final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(htmlHelper, "htmlHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.htmlHelper = htmlHelper;
    }
    
    /**
     * After this, no listener or callback receives any further notification. The helper is gone
     * too, so creating the dialog afterwards fails.
     */
    public final void clearReferences() {
        this.htmlHelper = null;
        this.adListener = null;
        this.dismissCallback = null;
    }
    
    public final void setAdListener(final InterstitialAdListener adListener) {
        this.adListener = adListener;
    }
    
    public final void setDismissCallback(final InterstitialShowCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers dismissals not made by the click handlers; it reports onClosed only if no handler
        // already did.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this) != null) {
                    final InterstitialAdListener listener = CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this);
                    Intrinsics.checkNotNull(listener);
                    listener.onClosed();
                    CountdownInterstitialDialog.assignAdListener(CountdownInterstitialDialog.this, null);
                }
            }
        });
        try {
            // Window features have to be requested before setContentView, which is why this comes
            // first.
            requestWindowFeature(1);
            setContentView(R.layout.app_dialog_custom_interstitial_countdown2);
            // Styling failures are swallowed so that they do not abort showing the ad.
            try {
                final Window window = getWindow();
                if (window != null) {
                    window.setLayout(-1, -1);
                    window.setGravity(80);
                    window.setBackgroundDrawableResource(17170445);
                }
            }
            catch (final Throwable e) {
                // window styling is optional
            }
            this.closeIcon = findViewById(R.id.ad_close_icon);
            this.countdownText = (TextView)findViewById(R.id.ad_countdown_text);
            final HtmlAdHelper htmlHelper = this.htmlHelper;
            Intrinsics.checkNotNull(htmlHelper);
            final AdAsset currentAdAsset = htmlHelper.getAsset();
            this.clickUrl = ((currentAdAsset != null) ? currentAdAsset.clickUrl : null);
            final View closeIcon = this.closeIcon;
            Intrinsics.checkNotNull(closeIcon);
            // Hidden until the countdown ends; onFinish makes it visible.
            closeIcon.setVisibility(8);
            final ActivityUtils.Companion animationHelper = ActivityUtils.Companion;
            // Ad click reports the close and nulls the listener before dismissing. The dismiss
            // listener then finds nothing to notify. Afterwards clickUrl, which may be null, is
            // passed to UrlLauncher.openUrl.
            animationHelper.bindClickWithoutContext(findViewById(R.id.interstitialadtr_clicked), new ClickListener() {
                @Override
                public void onClick(final View view) {
                    if (CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this) != null) {
                        final InterstitialAdListener listener = CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this);
                        Intrinsics.checkNotNull(listener);
                        listener.onClosed();
                        CountdownInterstitialDialog.assignAdListener(CountdownInterstitialDialog.this, null);
                    }
                    CountdownInterstitialDialog.this.dismiss();
                    final String url = CountdownInterstitialDialog.getClickUrl(CountdownInterstitialDialog.this);
                    final Context context = CountdownInterstitialDialog.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    UrlLauncher.openUrl(url, context);
                }
            });
            final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar2);
            // Runs for 5000 ms and ticks every 100 ms.
            new CountDownTimer(5000L, 100L) {
                @Override
                public void onTick(final long n) {
                    try {
                        final TextView textView = CountdownInterstitialDialog.getCountdownText(CountdownInterstitialDialog.this);
                        Intrinsics.checkNotNull(textView);
                        // Shows whole seconds rounded up: n = 4300 gives 4 + 1 = "5 S", and n =
                        // 900 gives 0 + 1 = "1 S".
                        textView.setText(n / 1000L + 1L + " S");
                        final ProgressBar bar = progressBar;
                        if (bar != null) {
                            // Maps elapsed time to 0..100; at n = 2500 it gives (5000 − 2500) / 50
                            // = 50. onFinish sets the final 100, because ticks may stop short of
                            // it.
                            bar.setProgress((int)((5000L - n) / 50L));
                        }
                    }
                    catch (final Throwable t) {}
                }
                
                @Override
                public void onFinish() {
                    try {
                        // Set first so the close button works even if the UI updates below throw.
                        CountdownInterstitialDialog.setCountdownFinished(CountdownInterstitialDialog.this, true);
                        final TextView textView = CountdownInterstitialDialog.getCountdownText(CountdownInterstitialDialog.this);
                        Intrinsics.checkNotNull(textView);
                        textView.setText(R.string.app_core_sdk_close);
                        final View icon = CountdownInterstitialDialog.getCloseIcon(CountdownInterstitialDialog.this);
                        Intrinsics.checkNotNull(icon);
                        icon.setVisibility(0);
                        final ProgressBar bar = progressBar;
                        if (bar != null) {
                            bar.setProgress(100);
                        }
                    }
                    catch (final Throwable t) {}
                }
            }.start();
            // The close button does nothing until countdownFinished is true.
            animationHelper.bindClickWithoutContext(findViewById(R.id.button_close_intersticial_ui), new ClickListener() {
                @Override
                public void onClick(final View view) {
                    // closing is only allowed once the countdown has finished
                    if (CountdownInterstitialDialog.isCountdownFinished(CountdownInterstitialDialog.this)) {
                        if (CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this) != null) {
                            final InterstitialAdListener listener = CountdownInterstitialDialog.getAdListener(CountdownInterstitialDialog.this);
                            Intrinsics.checkNotNull(listener);
                            listener.onClosed();
                            CountdownInterstitialDialog.assignAdListener(CountdownInterstitialDialog.this, null);
                        }
                        CountdownInterstitialDialog.this.dismiss();
                    }
                }
            });
            setOnKeyListener(new BlockingKeyListener());
            final WebView webViewInCustomInterstitialAdtr = (WebView)findViewById(R.id.interstitialadtr_webview);
            final HtmlAdHelper helper = this.htmlHelper;
            Intrinsics.checkNotNull(helper);
            final HtmlAdRenderer renderer = helper.getRenderer();
            Intrinsics.checkNotNull(renderer);
            Intrinsics.checkNotNull(webViewInCustomInterstitialAdtr);
            // Any null helper, renderer or view throws here and is handled by the catch below as a
            // failed show.
            renderer.render(webViewInCustomInterstitialAdtr);
            // Reached only after rendering succeeds.
            if (this.dismissCallback != null) {
                final InterstitialShowCallback callback = this.dismissCallback;
                Intrinsics.checkNotNull(callback);
                callback.onDisplayed();
                this.dismissCallback = null;
            }
            // The listener is kept after onShown so that a later close can still be reported.
            if (this.adListener != null) {
                final InterstitialAdListener listener = this.adListener;
                Intrinsics.checkNotNull(listener);
                listener.onShown();
            }
        }
        catch (final Throwable t) {
            // Reports onFailed once and then dismisses. The listener is nulled first, so the
            // dismiss listener does not also send onClosed.
            if (this.adListener != null) {
                final InterstitialAdListener adListener = this.adListener;
                Intrinsics.checkNotNull(adListener);
                adListener.onFailed();
                this.adListener = null;
            }
            dismiss();
        }
    }
    
    /**
     * Static accessors that take the dialog explicitly; the anonymous handlers use them to reach
     * private fields.
     */
    public static final View getCloseIcon(final CountdownInterstitialDialog dialog) {
        return dialog.closeIcon;
    }
    
    public static final boolean isCountdownFinished(final CountdownInterstitialDialog dialog) {
        return dialog.countdownFinished;
    }
    
    public static final InterstitialAdListener getAdListener(final CountdownInterstitialDialog dialog) {
        return dialog.adListener;
    }
    
    public static final TextView getCountdownText(final CountdownInterstitialDialog dialog) {
        return dialog.countdownText;
    }
    
    public static final String getClickUrl(final CountdownInterstitialDialog dialog) {
        return dialog.clickUrl;
    }
    
    public static final void setCountdownFinished(final CountdownInterstitialDialog dialog, final boolean finished) {
        dialog.countdownFinished = finished;
    }
    
    public static final void assignAdListener(final CountdownInterstitialDialog dialog, final InterstitialAdListener adListener) {
        dialog.adListener = adListener;
    }
}
