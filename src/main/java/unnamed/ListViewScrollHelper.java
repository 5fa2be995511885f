/*
 * Answers scroll queries for a ListView from its item count, the position of its visible children
 * and the bounds of the edge children, and scrolls the list by a pixel amount.
 */
package unnamed;

import android.widget.ListView;

public class ListViewScrollHelper extends ListViewHelperBase {
    private final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScroll(int direction) {
        ListView listView = this.listView;
        int itemCount = listView.getCount();
        if (itemCount == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastPosition = firstVisiblePosition + childCount;

        // Downward scrolling stops only when the last item is attached and its bottom fits inside
        // the view; e.g. 20 items, first visible 15 and 5 children give lastPosition 20, so the
        // bottom edge decides.
        if (direction > 0) {
            if (lastPosition >= itemCount && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                return false;
            }
            return true;
        } else if (direction >= 0) {
            return false;
        } else {
            // Upward scrolling stops only when item 0 is visible with its top at or below the
            // view's top edge.
            if (firstVisiblePosition <= 0 && listView.getChildAt(0).getTop() >= 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public void scrollBy(int axis, int value) {
        // The axis is ignored; value goes straight to scrollListBy.
        this.listView.scrollListBy(value);
    }
}
