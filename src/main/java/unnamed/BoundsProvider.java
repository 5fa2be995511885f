/*
 * Declares one method that returns the implementer's bounds as a Rect.
 */
package unnamed;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect getBounds();
}
