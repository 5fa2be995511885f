package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Permission checks of the SDK. */
object PermissionUtils {
    /** True when the app's manifest asks for every one of [permissions]. */
    @JvmStatic
    fun hasPermissions(permissions: Array<String>, context: Context): Boolean {
        val requested = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: return false
        return permissions.all { it in requested }
    }
}
