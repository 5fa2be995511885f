/*
 * Defines a Binder callback interface with a descriptor string, plus a Stub whose asInterface
 * turns an IBinder into this interface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    /**
     * Replacing each '$' with '.' gives the dotted name that asInterface passes to
     * queryLocalInterface.
     */
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {

        /**
         * A null binder gives null; otherwise the method returns the local object or a proxy.
         */
        public static UnusedAppRestrictionsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when that binder has a local interface
            // attached under this descriptor, as in the same process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof UnusedAppRestrictionsCallback) {
                return (UnusedAppRestrictionsCallback) iin;
            }
            // Any other binder, such as one from another process, gets wrapped in a proxy that
            // holds it.
            return new Proxy2(obj);
        }

        /**
         * The proxy adds no calls of its own; it only returns the binder it wraps.
         */
        private static class Proxy2 implements UnusedAppRestrictionsCallback {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
