/*
 * Recognises YunOS from a non-empty ro.yunos.version property and supplies no autostart or
 * fallback components.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class YunOsDetector extends AutostartProvider {

    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        // Returns null rather than an empty array, as getFallbackComponents does too.
        return null;
    }

    @Override
    public String getOemName() {
        return "YunOS";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        // TextUtils.isEmpty treats a null and an empty value alike, so either one means YunOS is
        // not detected.
        return !TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.yunos.version"));
    }

    @Override
    public ComponentInfo[] getFallbackComponents(Context context) {
        return null;
    }
}
