/*
 * Base for a set of values keyed by typed Key objects. Subclasses supply the lookup and the
 * backing map. toReadOnly and toMutable each pass that map through MapExtensions.toMutableMap into
 * a new ConfigMap, with the flag set to false or to true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public abstract class TypedBundle {
    public abstract <T> T getValue(Key<T> arg1);

    public abstract Map<Key<?>, Object> getValueMap();

    public final ConfigMap toReadOnly() {
        return new ConfigMap(MapExtensions.toMutableMap(this.getValueMap()), false);
    }

    public final TypedBundle toMutable() {
        return new ConfigMap(MapExtensions.toMutableMap(this.getValueMap()), true);
    }

    public static final class Entry<T> {
        private Key<T> key;
        private T value;

        public final Key<T> getKey() {
            return this.key;
        }

        public final T getValue() {
            return this.value;
        }
    }

    public static final class Key<T> {
        private final String name;

        public Key(String name) {
            Intrinsics.checkNotNull(name, "name");
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Keys are equal by name alone, so two Key instances with the same name but different type
         * arguments find the same map entry.
         */
        @Override
        public boolean equals(Object other) {
            if (other instanceof Key) {
                return Intrinsics.areEqual(this.name, ((Key) other).name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
