/*
 * Autostart provider for Huawei EMUI devices. It offers several system-manager startup screens in
 * preference order, ends that list with an intent action, and has one protect-screen fallback. A
 * device counts as EMUI when any of three EMUI-specific property keys appears in the property
 * lines.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class EmuiAutostartProvider extends AutostartProvider {
    @Override
    public ComponentInfo[] getAutostartComponents(Context context) {
        // resolveIntent uses the first of these that is available, so order sets priority. The
        // last entry is an ACTION kind, and its mask 4 leaves only the third argument at its
        // default.
        return new ComponentInfo[]{new ComponentInfo("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null), new ComponentInfo("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null), new ComponentInfo("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null), new ComponentInfo("com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null), new ComponentInfo("huawei.intent.action.HSM_BOOTAPP_MANAGER", ComponentInfo.Kind.ACTION, (String) null, 4, (DefaultConstructorMarker) null)};
    }

    @Override
    public String getOemName() {
        return "EMUI";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // A line returned by readProperty always contains the key, so a non-empty result just
        // means the key is present, whatever its value.
        if (!TextUtils.isEmpty(readProperty(properties, "ro.build.version.emui"))) {
            return true;
        }
        return !TextUtils.isEmpty(readProperty(properties, "ro.build.hw_emui_api_level")) || !TextUtils.isEmpty(readProperty(properties, "ro.confg.hw_systemversion"));
    }

    @Override
    public ComponentInfo[] getFallbackComponents(Context context) {
        // Only one fallback candidate, used by resolveFallbackIntent when no autostart screen is
        // available.
        return new ComponentInfo[]{new ComponentInfo("com.huawei.systemmanager/.optimize.process.ProtectActivity", (ComponentInfo.Kind) null, (String) null, 6, (DefaultConstructorMarker) null)};
    }
}
