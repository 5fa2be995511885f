/*
 * Static pass-throughs to ImageWriter: one creates a writer feeding the given Surface with at most
 * maxImages images, and the other queues an Image to that writer.
 */
package unnamed;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterCompat {

    static ImageWriter newImageWriter(Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    static void queueInputImage(ImageWriter outputSurface, Image image) {
        outputSurface.queueInputImage(image);
    }

}
