/*
 * Static progress hooks for ImageLoader.ProgressListener. Every body is empty, so calls leave the
 * listener, byte count and bitmap untouched.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Progress callbacks that do nothing.
 */
public final class ImageProgressHelper {

    public static void setProgress(ImageLoader.ProgressListener progressUi, int transferredBytes) {
    }

    public static void reset(ImageLoader.ProgressListener progressUi) {
    }

    public static void setBitmap(ImageLoader.ProgressListener progressUi, Bitmap placeholder) {
    }
}
