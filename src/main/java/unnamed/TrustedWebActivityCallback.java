/*
 * Binder interface for a callback. Stub.asInterface turns an IBinder into this interface: it
 * returns a same-process implementation directly and otherwise wraps the binder in a proxy that
 * exposes it only via asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
    /**
     * Built at class load by replacing each '$' with '.'; asInterface uses it as the key for
     * queryLocalInterface.
     */
    String DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');

    abstract class Stub extends Binder implements TrustedWebActivityCallback {

        public static TrustedWebActivityCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if ((queryLocalInterface != null) && (queryLocalInterface instanceof TrustedWebActivityCallback)) {
                return (TrustedWebActivityCallback) queryLocalInterface;
            } else {
                return new Proxy2(obj);
            }
        }

        private static class Proxy2 implements TrustedWebActivityCallback {
            private IBinder remote;

            Proxy2(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
