/*
 * Sets the camera2 zero-shutter-lag control on a capture builder only when the looked-up
 * ImageCapturePixelHDRPlusQuirk is present. Mode 0 enables it and 1 disables it. Any other value,
 * or a missing quirk, leaves the builder unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public class ZslCaptureOptions {

    @SuppressLint("NewApi")
    public void applyZslMode(int enableZslMode, UseCaseAdapter.Builder builder) {
        ImageCapturePixelHDRPlusQuirk quirk = (ImageCapturePixelHDRPlusQuirk) androidx.camera.camera2.internal.compat.quirk.b.b(ImageCapturePixelHDRPlusQuirk.class);
        if (quirk != null) {
            if (enableZslMode == 0) {
                builder.setCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.valueOf(true));
            } else if (enableZslMode == 1) {
                builder.setCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL, Boolean.valueOf(false));
            }
        }
    }
}
