/*
 * Chooses the output size for a camera stream when an ExtraCroppingQuirk is present. If there is
 * no quirk, or the quirk gives no PRIV size, the requested size is returned unchanged.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public class ExtraCroppingSizeAdjuster {
    private final ExtraCroppingQuirk mQuirk;

    public ExtraCroppingSizeAdjuster() {
        // The public constructor passes the result of b.b(ExtraCroppingQuirk.class) to the
        // package-private constructor, which tests can call with their own quirk.
        this(androidx.camera.camera2.internal.compat.quirk.b.b(ExtraCroppingQuirk.class));
    }

    // Returns the quirk's PRIV size when it has more pixels than the requested size.
    public Size resolveSize(Size originalResolution) {
        ExtraCroppingQuirk extraCroppingQuirk = this.mQuirk;
        if (extraCroppingQuirk != null) {
            Size privExtraCroppingPixels = extraCroppingQuirk.b(StreamSurface.FormatType.PRIV);
            // Compares pixel counts rather than width and height. A quirk size of 1920x1080
            // (2,073,600 pixels) replaces a request of 1280x720 (921,600 pixels), while a size of
            // equal area keeps the original.
            if (privExtraCroppingPixels != null && privExtraCroppingPixels.getWidth() * privExtraCroppingPixels.getHeight() > originalResolution.getWidth() * originalResolution.getHeight()) {
                return privExtraCroppingPixels;
            }
        }
        return originalResolution;
    }

    ExtraCroppingSizeAdjuster(ExtraCroppingQuirk quirk) {
        this.mQuirk = quirk;
    }
}
