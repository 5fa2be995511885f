/*
 * A ViewDebouncedLoad bound to a fixed swipe-refresh loader layout. Every constructor passes that
 * same layout id, so it starts hidden and has the parent's debouncer.
 */
package es.torrivex.sdk.ui.view.loading;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.util.AttributeSet;

public final class SwipeRefreshLayoutLoader extends ViewDebouncedLoad {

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
