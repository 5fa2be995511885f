/*
 * Picks a ProviderCompat.Impl by API level, newest first. Level 30 and up uses ProviderApi30, 29
 * uses ProviderApi29, 28 uses ProviderApi28.create, and anything older uses ProviderLegacy.create.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public final class VersionedProviderFactory {
	/**
	 * Gets the appropriate provider instance for the current Android API level.
	 */
	public static ProviderCompat.Impl create(Context context, Handler workerHandler) {
		if (Build.VERSION.SDK_INT >= 30) {
			return new ProviderApi30(context);
		} else if (Build.VERSION.SDK_INT >= 29) {
			return new ProviderApi29(context);
		} else if (Build.VERSION.SDK_INT >= 28) {
			return ProviderApi28.create(context);
		} else {
			// Only this branch uses workerHandler; for example, SDK_INT 26 falls through to here.
			return ProviderLegacy.create(context, workerHandler);
		}
	}
}
