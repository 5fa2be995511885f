/*
 * Creates wake locks whose tags are prefixed with "WorkManager: " and records each one with its
 * tag in a static weak map. logHeldWakeLocks later walks that map and logs a warning for each lock
 * still held. Because the keys are weak, a lock its caller has dropped leaves the map without any
 * explicit removal.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WakeLockManager {
    private static final String tag = Logger2.tagOf("WakeLocks");
    private static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();
    public static void logHeldWakeLocks() {
        // The entries are copied under the lock, so isHeld checks and logging run without holding
        // the monitor, and concurrent createWakeLock calls cannot disturb the iteration.
        Map<PowerManager.WakeLock, String> copy = new HashMap<>();
        synchronized (wakeLocks) {
            copy.putAll(wakeLocks);
        }
        Set<PowerManager.WakeLock> wakeLocks2 = copy.keySet();
        for (PowerManager.WakeLock wakeLock : wakeLocks2) {
            if ((wakeLock != null) && wakeLock.isHeld()) {
                String lock = copy.get(wakeLock);

                String message = String.format("WakeLock held for %s", lock);
                Logger2.get().warning(tag, message);
            }
        }
    }

    public static PowerManager.WakeLock createWakeLock(Context context, String tag2) {
        // Goes through the application context so the service lookup does not depend on the
        // caller's context.
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        String lockTag = "WorkManager: " + tag2;
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, lockTag);
        // Writes go through the same monitor as the copy in logHeldWakeLocks, because WeakHashMap
        // is not synchronized.
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, lockTag);
        }
        return wakeLock;
    }
}
