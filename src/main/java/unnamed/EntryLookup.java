/*
 * Static helper returning whatever container.zzd_3 yields for the given index.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.internal.measurement.zzmn;

public final class EntryLookup {
    public static zzmn getEntryAt(zzmg container, int index) {
        return container.zzd_3(index);
    }
}
