/*
 * Reports how many extra attempts a failed capture gets on this device: the quirk is fetched once
 * per instance, and when the lookup returns null the count is zero.
 */
package unnamed;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

public class CaptureFailedRetryChecker {
    private final CaptureFailedRetryQuirk captureFailedRetryQuirk = DeviceQuirks.get(CaptureFailedRetryQuirk.class);

    public int getRetryCount() {
        CaptureFailedRetryQuirk quirk = this.captureFailedRetryQuirk;
        if (quirk == null) {
            return 0;
        }
        return quirk.getRetryCount();
    }
}
