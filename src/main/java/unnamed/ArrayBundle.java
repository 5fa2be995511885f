package unnamed;

import android.util.ArrayMap;
import android.util.Pair;

import java.util.Map;
import java.util.Set;

/**
 * String-keyed components backed by a map that subclasses can reach directly.
 */
public class ArrayBundle {
    protected final Map<String, Object> values;

    /**
     * An empty ArrayBundle.
     */
    private static final ArrayBundle EMPTY = new ArrayBundle(new ArrayMap<>());

    protected ArrayBundle(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * The result holds exactly one entry, taken from the pair.
     */
    public static ArrayBundle of(Pair<String, Object> pair) {
        Map<String, Object> values = new ArrayMap<>();
        values.put(pair.first, pair.second);
        return new ArrayBundle(values);
    }

    /**
     * Returns the shared empty ArrayBundle instance.
     *
     * @return the shared empty ArrayBundle instance
     */
    public static ArrayBundle empty() {
        return EMPTY;
    }

    /**
     * Returns an ArrayBundle instances containing all the entries of the supplied bundle.
     *
     * <p>Note that this is not a deep copy so components referenced via keys in
     * the new {@code ArrayBundle} will be shared between this and the original
     * {@code bundle}.
     *
     * @param bundle The ArrayBundle whose entries will be added to the new instance.
     * @return An ArrayBundle instance.
     */
    public static ArrayBundle copyOf(ArrayBundle bundle) {
        Map<String, Object> copyValues = new ArrayMap<>();
        for (String key : bundle.keys()) {
            copyValues.put(key, bundle.get(key));
        }
        return new ArrayBundle(copyValues);
    }

    /**
     * Returns a component reference for the given key.
     *
     * @param key The key of the component to be retrieved.
     * @return The component value, or {@code null} if there is no component for the
     * given key contained within this ArrayBundle
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Returns a set view of the keys contained in this ArrayBundle.
     *
     * @return A set view of the keys in this ArrayBundle.
     */
    public Set<String> keys() {
        // This is the map's live key view, so removing a key through it removes the entry.
        return values.keySet();
    }

    @Override
    public final String toString() {
        // Every instance returns the same fixed text, whatever its contents.
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
