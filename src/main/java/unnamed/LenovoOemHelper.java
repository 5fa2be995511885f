/*
 * Describes one device vendor for autostart handling: the vendor is recognised from system
 * properties, and getAutostartComponents and getFallbackComponents each return one fixed component
 * name for that vendor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class LenovoOemHelper extends AutostartProvider {
    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        return new ComponentInfo[]{new ComponentInfo("com.lenovo.security/.purebackground.PureBackgroundActivity", null, null, 6, null)};
    }

    @Override
    public String getOemName() {
        return "Lenovo";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        Intrinsics.checkNotNull(properties, "properties");
        // Short-circuits in order: a non-empty readProperty result for any of the three
        // vendor-prefixed properties, or the client id base property equal to the exact string
        // checked here, marks the device as detected.
        return !TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.lenovo.adb"))
                || !TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.lenovo.device"))
                || !TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.lenovo.platform"))
                || Intrinsics.areEqual("android-lenovo", AutostartProvider.readProperty(properties, getClientIdBaseProperty()));
    }

    @Override
    public ComponentInfo[] getFallbackComponents(Context context) {
        return new ComponentInfo[]{new ComponentInfo("com.lenovo.powersetting/.ui.Settings$HighPowerApplicationsActivity", null, null, 6, null)};
    }
}
