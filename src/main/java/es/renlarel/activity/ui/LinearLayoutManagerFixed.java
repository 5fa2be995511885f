/*
 * A LinearLayoutManager subclass that forwards two of the parent constructors and overrides two
 * inherited methods: P1 always answers false, and b1 runs the parent's b1 but prints any exception
 * it throws instead of letting it propagate.
 */
package es.renlarel.activity.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerFixed extends LinearLayoutManager {

    public LinearLayoutManagerFixed(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean P1() {
        return false;
    }

    @Override
    public void b1(RecyclerView.v recycler, RecyclerView.z state) {
        // Both catches only print the stack trace; the outer one takes any other Exception the
        // inner one lets through.
        try {
            try {
                super.b1(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
