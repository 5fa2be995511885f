/*
 * Defines a two-method Binder callback carrying a Bundle, with a Stub for the receiving side and a
 * Proxy for the sending side. Callers get an instance through Stub.K. The Proxy turns each call
 * into a one-way transaction with code 1 for w or 2 for onError. Those codes must match the cases
 * in Stub.dispatchTransaction, which reads the Bundle back and invokes the same method on the
 * implementation.
 */
package com.google.android.play.agesignals.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.playcore_age_signals.zza;
import com.google.android.gms.internal.playcore_age_signals.zzb;
import com.google.android.gms.internal.playcore_age_signals.zzc;

public interface IAgeSignalsAccessCallback extends IInterface {
  /**
   * Called for transaction code 1.
   */
  void w(Bundle bundle);

  /**
   * Called when the result has error description.
   */
  void onError(Bundle bundle);

  abstract class Stub extends zzb implements IAgeSignalsAccessCallback {
    public Stub() {
      // This descriptor must equal the string that K queries and that Proxy.send writes as its
      // interface token, or the two sides will not match.
      super("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
    }

    /**
     * Returns null for a null binder. A same-process implementation is returned directly, so its
     * calls skip marshalling. Any remote binder is wrapped in a Proxy.
     */
    public static IAgeSignalsAccessCallback K(IBinder binder) {
      if (binder == null) {
        return null;
      } else if (binder.queryLocalInterface("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback") instanceof IAgeSignalsAccessCallback) {
        return (IAgeSignalsAccessCallback) binder.queryLocalInterface("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
      } else {
        return new Proxy(binder);
      }
    }

    @Override
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Codes 1 and 2 mirror those used by Proxy.send. Returning false for any other code
        // reports it as not handled.
        switch (i) {
          case 1: {
            Bundle bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
            zzc.zzb(parcel);
            w(bundle);
            return true;
          }
          case 2: {
            Bundle bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
            zzc.zzb(parcel);
            onError(bundle);
            return true;
          }
          default:
            return false;
        }
    }

    public static class Proxy extends zza implements IAgeSignalsAccessCallback {
      /**
       * Kept as its own reference so that send can transact on it directly.
       */
      private final IBinder remote;

      public Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
        remote = iBinder;
      }

      @Override
      public void w(Bundle bundle) {
        send(1, bundle);
      }

      @Override
      public void onError(Bundle bundle) {
        send(2, bundle);
      }

      /**
       * Writes the bundle as dispatchTransaction reads it (a presence flag, then the bundle) and
       * sends it one way, as the stub writes no reply.
       */
      private void send(int code, Bundle bundle) {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.play.agesignals.protocol.IAgeSignalsAccessCallback");
          if (bundle == null) {
            data.writeInt(0);
          } else {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          // FLAG_ONEWAY makes transact return without waiting for the receiver, which is also why
          // no reply parcel is passed.
          remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
          throw new RuntimeException(e);
        } finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          data.recycle();
        }
      }
    }
  }
}
