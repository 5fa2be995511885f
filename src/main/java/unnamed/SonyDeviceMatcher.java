/*
 * Recognises a device maker from a list of system properties and supplies that maker's name; it
 * offers no autostart or fallback components, returning null for both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class SonyDeviceMatcher extends AutostartProvider {
    @Override
    public String getOemName() {
        return "Sony";
    }

    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        return null;
    }

    @Override 
    public ComponentInfo[] getFallbackComponents(Context context) {
        return null;
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        boolean detected;
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Either Sony-specific property being non-empty is enough; only when both are empty does
        // the client-id base property decide, matching when it equals "android-sonyericsson"
        // exactly.
        if (TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.sony.irremote.protocol_type"))) {
            if (TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.sony.fota.encrypteddata"))) {
                detected = Intrinsics.areEqual("android-sonyericsson", AutostartProvider.readProperty(properties, getClientIdBaseProperty()));
            } else {
                detected = true;
            }
        } else {
            detected = true;
        }
        return detected;
    }
}
