/*
 * A full-view loading overlay built from a fixed layout resource through ViewBase. Every
 * constructor sets a click listener that does nothing, so taps don't reach the views below, and
 * shows the view straight away. Each call to show records the time it was shown.
 */
package es.torrivex.sdk.ui.view.loading;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import es.torrivex.sdk.ui.view.base.ViewBase;

public final class LoadingView extends ViewBase {
    public static final Companion companion = new Companion();
    /**
     * Wall-clock time of the latest show() call.
     */
    public long shownAtMillis;
    public long displayDurationMillis = 1500L;

    public LoadingView(Context context) {
        super(R.layout.app_basic_view_loading, context);
        this.initLoading();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_loading, context, attrs);
        this.initLoading();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.app_basic_view_loading, context, attrs, defStyleAttr);
        this.initLoading();
    }

    private final void initLoading() {
        // The listener is set before show, so the view consumes clicks from the moment it first
        // becomes visible.
        this.setClickConsumer().show();
    }

    public final LoadingView setClickConsumer() {
        this.setOnClickListener(new NoOpClickListener());
        return this;
    }

    public final void show() {
        this.shownAtMillis = System.currentTimeMillis();
        // 0 is View.VISIBLE.
        this.setVisibility(0);
    }

    public static final class Companion {
    }

    // Consume los clics para que no lleguen a las vistas de debajo
    public static final class NoOpClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
        }
    }

}
