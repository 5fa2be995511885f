package unnamed;

import android.content.Context;

/**
 * The utility class for checking app permission.
 */
public final class PermissionChecker {

    /**
     * Determine whether the given process has been granted a particular permission,
     * taking app ops into account.
     *
     * @param context     The context to query for permission.
     * @param permission  The name of the permission being checked.
     * @param pid         The pid being checked.
     * @param uid         The uid being checked.
     * @param packageName The package name being checked, or null to use the first package of the uid.
     * @return 0 if the permission is granted, -1 if it is denied, or -2 if it is denied by the app op.
     */
    public static int checkAppPermission(Context context, String permission, int pid, int uid, String packageName) {
        // A plain denial returns at once; -1 matches PackageManager.PERMISSION_DENIED.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        // The app-op check applies only to permissions that map to an op.
        String op = AppOpsHelper.permissionToOp(permission);
        if (op == null) {
            // the permission is not op-ed.
            // It is strictly checked by the above checkPermission(String,int,int).
            return 0;
        }
        // With no package given, the first package of the uid is used. A uid with no packages
        // counts as denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        int mode;
        // This app's own uid and package use the self check. Any other package goes through the
        // per-package check.
        if (android.os.Process.myUid() == uid && ObjectEquality.areEqual(context.getPackageName(), packageName)) {
            mode = AppOpsHelper.checkOpForSelf(context, uid, op, packageName);
        } else {
            mode = AppOpsHelper.checkOpForPackage(context, op, packageName);
        }
        // Any mode other than 0 (allowed), such as ignored or errored, counts as an app-op denial.
        return (mode == 0) ? 0 : -2;
    }

    /**
     * Determine whether this process has been granted a particular permission.
     *
     * @param context    The context to query for permission.
     * @param permission The name of the permission being checked.
     * @return 0 if the permission is granted, -1 if it is denied, or -2 if it is denied by the app op.
     */
    public static int checkSelfPermission(Context context,
                                          String permission) {
        // Passes this process's pid, uid and package, so the self branch above is taken.
        return checkAppPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
