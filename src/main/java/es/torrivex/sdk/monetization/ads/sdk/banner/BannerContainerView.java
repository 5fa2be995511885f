package es.torrivex.sdk.monetization.ads.sdk.banner;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import android.view.View;
/**
 * A FrameLayout container that holds banner ad views.
 */
public final class BannerContainerView extends FrameLayout {
    private final Object lock = new Object();

    private final AtomicBoolean active = new AtomicBoolean(true);

    private View[] holders;

    private int currentPosition = -1;

    public BannerContainerView(final Context context) {
        super(context);
        inflateLayout();
    }

    public BannerContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BannerContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * Clears all managed banner views and resets internal state.
     */
    public final void clearBanners() {
        // Any Throwable is swallowed, so this call never throws; steps before a failure stay
        // applied. A null holders array is treated as empty.
        try {
            // Cleared first, so active reads false even if a later step throws.
            active.set(false);
            currentPosition = -1;
            int size = holders == null ? 0 : holders.length;
            int i = 0;
            while (i < size) {
                holders[i] = null;
                i++;
            }
            removeAllViews();
        } catch (Throwable error) {
        }
    }

    /**
     * Attaches the inflated holder layout to this view as root; every constructor calls it.
     */
    protected final void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.app_view_banner_holder, this);
    }
}
