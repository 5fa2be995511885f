/*
 * A named value source backed by a string map that is loaded once from a resource id at
 * construction; getValue returns the stored string, or null when the key is missing, its value is
 * null or any exception occurs during the lookup.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.Map;

public final class ResourceConfig implements NamedValueSource {
    private final Map<String, String> values;

    public ResourceConfig(int resourceId, Context context) {
        Intrinsics.checkNotNull(context, "context");
        this.values = ResourceLoader.INSTANCE.load(context, resourceId);
    }

    @Override
    public String getValue(String key) {
        // A null key throws here, before any lookup.
        Intrinsics.checkNotNull(key, "key");
        try {
            Object v = lookup(key);
            if (v != null) {
                return (String) v;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private final Object lookup(String key) {
        try {
            return this.values.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return "Resource";
    }
}
