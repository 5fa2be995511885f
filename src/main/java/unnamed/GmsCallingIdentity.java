/*
 * Runs the call once as the current Binder caller and, only if that throws SecurityException,
 * retries it with the calling identity cleared; the identity is restored in finally, so it comes
 * back even when the retry throws.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.internal.measurement.zzjt;

public final class GmsCallingIdentity {
    public static Object runWithCallingIdentity(zzjt call) {
        try {
            return call.zza();
        } catch (SecurityException e) {
            long identityToken = Binder.clearCallingIdentity();
            try {
                return call.zza();
            } finally {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
    }
}
