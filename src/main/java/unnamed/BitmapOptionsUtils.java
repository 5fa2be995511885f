/*
 * Static helper that writes the given Bitmap.Config into a BitmapFactory.Options; null options
 * throw NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsUtils {
    /**
     * Simply assigns outConfig
     */
    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config c) {
        options.outConfig = c;
    }
}
