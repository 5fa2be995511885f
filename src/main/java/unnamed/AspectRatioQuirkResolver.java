/*
 * Returns the target aspect ratio from the first quirk found. The
 * Nexus4AndroidLTargetAspectRatioQuirk lookup is checked first, then the
 * AspectRatioLegacyApi21Quirk lookup for this camera id and characteristics. If neither yields an
 * instance, it returns 3.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk;

public class AspectRatioQuirkResolver {
    public int resolveTargetAspectRatio(String cameraId, CameraCharacteristicsWrapper cameraCharacteristics) {
        Nexus4AndroidLTargetAspectRatioQuirk nexusQuirk = androidx.camera.camera2.internal.compat.quirk.b.b(Nexus4AndroidLTargetAspectRatioQuirk.class);
        if (nexusQuirk != null) {
            return nexusQuirk.b();
        }

        AspectRatioLegacyApi21Quirk ratioQuirk = androidx.camera.camera2.internal.compat.quirk.a.a(cameraId, cameraCharacteristics)
                .b(AspectRatioLegacyApi21Quirk.class);
        if (ratioQuirk != null) {
            return ratioQuirk.b();
        }

        return 3;
    }
}
