/*
 * Detects one vendor ROM from a list of system property entries and names the single component to
 * open for managing autostart on it. isOemDetected does the detection, and the two component
 * methods give fixed answers that do not depend on the context.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Provider implementation for AmigoOS.
 */
public final class AmigoRomDetector extends AutostartProvider {

    @Override
    public String getOemName() {
        return "AmigoOS";
    }

    @Override
    public boolean isOemDetected(final ArrayList<String> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");

        // Any one of three signals is enough: either vendor-specific property is non-empty, or the
        // property whose key the base class supplies equals the fixed client-id value.
        // readProperty looks each key up in the given list.
        return (!TextUtils.isEmpty(readProperty(properties, "ro.gn.gnromvernumber"))
                || !TextUtils.isEmpty(readProperty(properties, "ro.gn.amigo.systemui.support"))
                || Intrinsics.areEqual("android-gionee", readProperty(properties, getClientIdBaseProperty())));
    }

    @Override
    public ComponentInfo[] getAutostartComponents(final Context context) {
        // A single entry; the trailing null, null, 6 and null arguments go to the ComponentInfo
        // constructor as they stand.
        return new ComponentInfo[]{
                new ComponentInfo("com.gionee.softmanager/.MainActivity", null, null, 6, null)
        };
    }

    @Override
    public ComponentInfo[] getFallbackComponents(final Context context) {
        // Null, not an empty array, so callers must null-check before iterating.
        return null;
    }
}
