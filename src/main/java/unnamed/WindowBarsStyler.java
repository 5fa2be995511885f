/*
 * Single-method interface that takes two BarStyle values, a window, a view and two flags named for
 * the status and navigation bars.
 */
package unnamed;

import android.view.View;
import android.view.Window;

interface WindowBarsStyler {
    void apply(final BarStyle theme, final BarStyle config, final Window window, final View view, final boolean statusBars, final boolean navigationBars);
}
