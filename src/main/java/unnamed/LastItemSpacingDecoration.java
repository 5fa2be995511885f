/*
 * Item decoration that gives only the final item a bottom gap, twice the density-based spacing
 * unit, and zeroes the bottom offset of every other item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;

    public LastItemSpacingDecoration(Context context) {
        bottomSpacing = ScreenDensity.getSpacingUnit(context) * 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect recyclerRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.l0(view) == state.b() - 1) {
            recyclerRect.bottom = this.bottomSpacing;
            // Top is also cleared for the last item, while other items keep whatever top offset
            // the rect already held.
            recyclerRect.top = 0;
        } else {
            recyclerRect.bottom = 0;
        }
    }
}
