/*
 * A FrameLayout that inflates the banner holder layout into itself from each of its three
 * constructors, so the same child views exist whether the view is created from code or from XML.
 */
package es.renlarel.monetization.ads.sdk.banner;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerView extends FrameLayout {

    private final Object lock = new Object();
    private final AtomicBoolean ready = new AtomicBoolean(true);
    private long lastUpdate = 0L;
    private int slot = -1;

    public BannerView(Context context) {
        super(context);
        this.inflateLayout();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout();
    }

    /**
     * Passing this as root attaches the inflated views directly under the banner.
     */
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_view_banner_holder, this);
    }
}
