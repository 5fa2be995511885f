package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Utilities for device process.
 */
public class ProcessUtils {
    private final static String TAG = Logger2.createTag("ProcessUtils");

    private ProcessUtils() {

    }

    /**
     * Find current runtime process name
     *
     * @param context The application context.
     * @return current runtime process name, or null if it cannot be found
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static String getProcessName(Context context) {
        // From API 28 the platform reports the name directly. The reflective and ActivityManager
        // lookups below run only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            ClassLoader classLoader = ProcessUtils.class.getClassLoader();
            // Passing false loads ActivityThread without running its static initializer.
            Class<?> activityThreadCls =
                    Class.forName("android.app.ActivityThread", false, classLoader);
            Method currentProcessName = activityThreadCls.getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            Object processName = currentProcessName.invoke(null);
            // A result that is not a String falls through to the ActivityManager lookup without
            // logging.
            if (processName instanceof String) {
                return (String) processName;
            }
        } catch (Throwable e) {
            // Any failure in the reflective path is logged and not rethrown, so the pid lookup
            // below still runs.
            Logger2.getInstance().log(TAG, "Unable to check ActivityThread for processName", e);
        }
        // Last resort is to match this pid in the running process list. The result is null when
        // the service or list is missing or no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> list =
                    activityManager.getRunningAppProcesses();
            if (list != null && !list.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns whether the running process is the expected one. The running process name
     * is compared with the process name from the configuration when it is set, otherwise
     * with {@link ApplicationInfo#processName}.
     *
     * @param context The application context.
     * @param config The configuration holding the expected process name.
     * @return whether is current process
     */
    public static boolean isCurrentProcess(Context context, androidx.work.a config) {
        // TextUtils.equals treats two nulls as equal. A null name therefore never matches a
        // non-empty config.c().
        String processName = ProcessUtils.getProcessName(context);
        // A non-empty config.c() takes precedence. Otherwise the application's declared
        // processName is the expected value.
        if (!TextUtils.isEmpty(config.c())) {
            return TextUtils.equals(processName, config.c());
        } else {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return TextUtils.equals(processName, applicationInfo.processName);
        }
    }
}
