/*
 * Loader view that passes its one fixed layout resource, plus the standard view arguments, to
 * ViewDebouncedLoad. That base class starts it hidden and shows or hides it through setState.
 */
package es.torrivex.view.loading;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;

public final class SwipeRefreshLayoutLoader  extends ViewDebouncedLoad {
    public SwipeRefreshLayoutLoader(Context context) {
        super(R.layout.app_basic_view_swipe_refresh_layout_loader, context);
    }

    public SwipeRefreshLayoutLoader(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_swipe_refresh_layout_loader, context, attrs);
    }

    public SwipeRefreshLayoutLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.app_basic_view_swipe_refresh_layout_loader, context, attrs, defStyleAttr);
    }
}
