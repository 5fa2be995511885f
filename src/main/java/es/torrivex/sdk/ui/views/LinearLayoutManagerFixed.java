package es.torrivex.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose supportsPredictiveItemAnimations always returns false and whose onLayoutChildren never lets an Exception escape.
 */
public final class LinearLayoutManagerFixed extends LinearLayoutManager {
    public LinearLayoutManagerFixed(final Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // Any Exception from the superclass onLayoutChildren, IndexOutOfBoundsException included, is printed and
        // dropped rather than propagated.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
