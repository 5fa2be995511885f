/*
 * A LinearLayoutManager whose layout pass catches exceptions thrown by the base implementation,
 * prints them and does not rethrow. It also overrides Q1 so that it returns false.
 */
package es.torrivex.sdk.ui.view.fixed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutManagerFixed extends LinearLayoutManager {

    public LinearLayoutManagerFixed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean Q1() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The inner catch handles IndexOutOfBoundsException and the outer catch handles any other
        // Exception; neither one rethrows, so the pass ends with whatever the base class had laid
        // out.
        try {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
