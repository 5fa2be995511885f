/*
 * Autostart provider for Nubia devices. Detection reads the ro.build.user entry from the given
 * property list and matches only if the entry contains "nubia" in lower case, since the check is
 * case-sensitive. Both component lookups return null, so this provider offers no components.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class NubiaDeviceDetector extends AutostartProvider {
    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        return null;
    }

    @Override
    public String getOemName() {
        return "Nubia";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        Intrinsics.checkNotNull(properties, "properties");
        String nubiaLabel = readProperty(properties, "ro.build.user");
        boolean detected;
        // An empty or null value counts as not detected.
        if (!TextUtils.isEmpty(nubiaLabel) && kotlin.text.StringsKt.contains(nubiaLabel, "nubia", false)) {
            detected = true;
        } else {
            detected = false;
        }

        return detected;
    }

    @Override
    public ComponentInfo[] getFallbackComponents(Context context) {
        return null;
    }
}
