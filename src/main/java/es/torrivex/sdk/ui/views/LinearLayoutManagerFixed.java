package es.torrivex.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose Q1 always returns false and whose c1 never lets an Exception escape.
 */
public final class LinearLayoutManagerFixed extends LinearLayoutManager {
    public LinearLayoutManagerFixed(final Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean Q1() {
        return false;
    }

    @Override
    public final void c1(final RecyclerView.w recycler, final RecyclerView.a0 state) {
        // Any Exception from the superclass c1, IndexOutOfBoundsException included, is printed and
        // dropped rather than propagated.
        try {
            super.c1(recycler, state);
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
