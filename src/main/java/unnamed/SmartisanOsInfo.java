/*
 * AutostartProvider for SmartisanOS. It is detected when the ro.smartisan.version property, read
 * from the given list, is non-empty. It names one activity for autostart settings and, as a
 * fallback, one battery-use optimization settings activity. Each component is written as package,
 * slash, then a class name starting with a dot.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Provides information about autostart components specific to SmartisanOS.
 */
public final class SmartisanOsInfo extends AutostartProvider {
	@Override
	public ComponentInfo[] getFallbackComponents(Context context) {
		return new ComponentInfo[]{
				new ComponentInfo("com.android.settings/" +
						".fuelgauge.appBatteryUseOptimization.AppBatteryUseOptimizationActivity",
						null,
						null, 6, null)
		};
	}

	@Override
	public String getOemName() {
		return "SmartisanOS";
	}

	@Override
	public boolean isOemDetected(ArrayList<String> properties) {
		Intrinsics.checkNotNullParameter(properties, "properties");
		// TextUtils.isEmpty treats both null and "" as absent, so a missing property means
		// SmartisanOS is not detected.
		return !TextUtils.isEmpty(AutostartProvider.readProperty(properties, "ro.smartisan.version"));
	}

	@Override
	public ComponentInfo[] getAutostartComponents(Context c) {
		return new ComponentInfo[]{
				new ComponentInfo("com.smartisanos.security/" +
						".invokeHistory.InvokeHistoryActivity",
						ComponentInfo.Kind.ACTIVITY,
						null, 4, null)
		};
	}
}
