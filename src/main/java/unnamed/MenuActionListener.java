/*
 * Listener for hover and selection events. Each method receives the menu instance and the MenuItem
 * involved.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onItemHovered(androidx.appcompat.view.menu.e menu, MenuItem item);

    void onItemSelected(androidx.appcompat.view.menu.e menu, MenuItem item);
}
