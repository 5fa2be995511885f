/*
 * Recognises a ColorOS device from a list of system property values and supplies the settings
 * screens a caller can try to open for autostart, plus a second set used as fallback.
 * isOemDetected tries several signals in turn and stops at the first that matches. The component
 * arrays are fixed, and their order is kept as written. The companion object carries no state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ColorOsRomInfo extends AutostartProvider {
    public static final Companion INSTANCE = new Companion(null);

    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        // Each entry leaves its optional arguments at their defaults, so only the component string
        // differs between them.
        return new ComponentInfo[]{new ComponentInfo("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity", null, null, 6, null), new ComponentInfo("com.oppo.safe/.permission.startup.StartupAppListActivity", null, null, 6, null), new ComponentInfo("com.color.safecenter/.permission.startup.StartupAppListActivity", null, null, 6, null), new ComponentInfo("com.coloros.safecenter/.permission.startup.StartupAppListActivity", null, null, 6, null), new ComponentInfo("com.coloros.safecenter/.startupapp.StartupAppListActivity", null, null, 6, null)};
    }

    @Override
    public String getOemName() {
        return "ColorOS";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // A non-empty ro.rom.different.version alone is enough to report a match.
        if (!TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.rom.different.version"))) {
            return true;
        }
        String customOsVersionString = AutostartProvider.readProperty(properties, getBaseOsProperty());
        // The match is case-sensitive because ignoreCase is false, so a value of "oppo" in lower
        // case does not match here.
        if (!TextUtils.isEmpty(customOsVersionString) && kotlin.text.StringsKt.contains(customOsVersionString, "OPPO", false)) {
            return true;
        }
        // If either OPPO version property is present, the method returns true. Only when both are
        // empty does the result depend on whether the client-id base property equals
        // "android-oppo" exactly.
        if (TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.oppo.theme.version")) && TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.oppo.version"))) {
            return Intrinsics.areEqual("android-oppo", AutostartProvider.readProperty(properties, getClientIdBaseProperty()));
        }
        return true;
    }

    @Override
    public ComponentInfo[] getFallbackComponents(Context context) {
        // Only the PowerAppsBgSetting entry passes an explicit ComponentInfo.Kind.ACTIVITY; the
        // others leave that argument to its default.
        return new ComponentInfo[]{new ComponentInfo("com.coloros.oppoguardelf/.MonitoredPkgActivity", null, null, 6, null), new ComponentInfo("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerAppsBgSetting", ComponentInfo.Kind.ACTIVITY, null, 4, null), new ComponentInfo("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity", null, null, 6, null), new ComponentInfo("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerConsumptionActivity", null, null, 6, null), new ComponentInfo("com.color.safecenter/com.color.purebackground.PureBackgroundSettingActivity", null, null, 6, null)};
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
