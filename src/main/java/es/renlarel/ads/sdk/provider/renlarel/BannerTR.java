/*
 * A banner view that adds only a priority value read through getPriority; its inflation and setup
 * all happen in the BannerUI constructors it forwards to.
 */
package es.renlarel.ads.sdk.provider.renlarel;

import android.content.Context;
import android.util.AttributeSet;

import es.renlarel.ads.ui.banner.BannerUI;

public class BannerTR extends BannerUI {
    private boolean enabled = false;
    private int priority = 0;

    public BannerTR(Context context) {
        super(context);
    }

    public BannerTR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerTR(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the priority field, which starts at 0 and has no setter in this class.
     */
    public int getPriority() {
        return priority;
    }
}
