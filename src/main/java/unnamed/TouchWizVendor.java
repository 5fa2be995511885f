/*
 * Gives the autostart provider one vendor's component targets and recognizes that vendor from the
 * supplied system properties. getAutostartComponents returns the primary targets and
 * getFallbackComponents a second list. Detection checks the base OS property first and the client
 * id property second.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Provider for Samsung TouchWiz devices.
 */
public final class TouchWizVendor extends AutostartProvider {
    @Override
    public ComponentInfo[] getAutostartComponents(final Context context) {
        // Each entry uses the package/activity form except the last, which names a whole package
        // with the PACKAGE kind.
        return new ComponentInfo[]{
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.ram.AutoRunActivity", null, null, 6, null),
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.appmanagement.AppManagementActivity", null, null, 6, null),
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity", null, null, 6, null),
                new ComponentInfo("com.samsung.android.sm", ComponentInfo.Kind.PACKAGE, null, 4, null)
        };
    }

    @Override
    public String getOemName() {
        return "TouchWiz";
    }

    @Override
    public boolean isOemDetected(ArrayList<String> properties) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "properties");
        // Matching is case-sensitive because ignoreCase is false, and a null or empty value skips
        // the check.
        final String baseOs = AutostartProvider.readProperty(properties, getBaseOsProperty());
        if (!TextUtils.isEmpty(baseOs) && kotlin.text.StringsKt.contains(baseOs, "samsung", false)) {
            return true;
        }
        // Read only when the base OS value is empty or lacks the substring.
        final String clientId = AutostartProvider.readProperty(properties, getClientIdBaseProperty());
        return !TextUtils.isEmpty(clientId) && kotlin.text.StringsKt.contains(clientId, "android-samsung", false);
    }

    @Override
    public ComponentInfo[] getFallbackComponents(final Context context) {
        // One of these targets also appears in the primary list.
        return new ComponentInfo[]{
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.AppSleepListActivity", null, null, 6, null),
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.BatteryActivity", null, null, 6, null),
                new ComponentInfo("com.samsung.android.sm_cn/com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity", null, null, 6, null)
        };
    }


}
