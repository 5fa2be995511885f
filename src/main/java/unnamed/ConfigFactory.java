/*
 * Builds ConfigMap instances: empty() returns one constructed with the true flag and nothing
 * added, while of() copies the given entries into a fresh map through putAll.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class ConfigFactory {
    public static final TypedBundle empty() {
        return new ConfigMap(null, true, 1, null);
    }

    public static final ConfigMap of(TypedBundle.Entry<?>... pairs) {
        Intrinsics.checkNotNull(pairs, "pairs");
        ConfigMap configMap = new ConfigMap(null, false, 1, null);
        configMap.putAll(Arrays.copyOf(pairs, pairs.length));
        return configMap;
    }
}
