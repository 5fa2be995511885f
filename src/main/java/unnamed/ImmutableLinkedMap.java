/*
 * An insertion-ordered map that can be frozen: put, putAll, remove and clear check a mutable flag
 * and throw UnsupportedOperationException once makeImmutable has run. Incoming keys and values go
 * through ImmutableChecks.checkNotNull. Hashing treats byte[] keys and values by content, and
 * equality compares byte[] values by content. A shared frozen EMPTY instance is built in the
 * static initializer, and copy always returns a new map that can still be edited.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    private static final ImmutableLinkedMap<?, ?> EMPTY;
    private boolean mutable = true;

    /**
     * Keeps the Map rule of summing key hash XOR value hash per entry, so entry order does not
     * matter; e.g. entries hashing (3, 5) and (1, 1) give 6 + 0 = 6.
     */
    static <K, V> int computeHashCode(Map<K, V> m) {
        int hash = 0;
        for (Map.Entry<K, V> entry : m.entrySet()) {
            int hashCode = hashElement(entry.getKey());
            hash += hashElement(entry.getValue()) ^ hashCode;
        }
        return hash;
    }

    /**
     * Hashing byte arrays by content keeps hashCode consistent with valuesEqual; an
     * ImmutableChecks.EnumValue anywhere in the map makes hashing throw.
     */
    private static int hashElement(Object o) {
        if (o instanceof byte[]) {
            return ImmutableChecks.hashBytes((byte[]) o);
        }
        if (o instanceof ImmutableChecks.EnumValue) {
            throw new UnsupportedOperationException();
        }
        return o.hashCode();
    }

    /**
     * Every key and its value are checked before super.putAll copies anything.
     */
    private static void checkEntries(Map<?, ?> m) {
        for (Object key : m.keySet()) {
            ImmutableChecks.checkNotNull(key);
            ImmutableChecks.checkNotNull(m.get(key));
        }
    }

    public static <K, V> ImmutableLinkedMap<K, V> emptyMap() {
        return (ImmutableLinkedMap<K, V>) EMPTY;
    }

    private ImmutableLinkedMap() {
    }

    private ImmutableLinkedMap(Map<K, V> content) {
        super(content);
    }

    private void checkMutable() {
        if (!isMutable()) {
            throw new UnsupportedOperationException();
        }
    }

    private static boolean valuesEqual(Object a, Object b) {
        if ((a instanceof byte[]) && (b instanceof byte[])) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    /**
     * Compares sizes first, then requires each key of a to be present in b with an equal value;
     * byte[] values match by content, while keys use their own equals.
     */
    static <K, V> boolean mapsEqual(Map<K, V> a, Map<K, V> b) {
        if (a == b) {
            return true;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : a.entrySet()) {
            if (!b.containsKey(entry.getKey())) {
                return false;
            }
            if (!valuesEqual(entry.getValue(), b.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Map) && mapsEqual(this, (Map) o);
    }

    public boolean isMutable() {
        return this.mutable;
    }

    @Override
    public int hashCode() {
        return computeHashCode(this);
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    /**
     * Mutability is checked even when other is empty, and an empty source skips putAll and its
     * per-entry checks.
     */
    public void addAllImmutable(ImmutableLinkedMap<K, V> other) {
        checkMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    public ImmutableLinkedMap<K, V> copy() {
        // Both branches build a fresh map whose flag starts true, so copying a frozen map gives
        // one that can be edited.
        if (isEmpty()) {
            return new ImmutableLinkedMap<>();
        }
        return new ImmutableLinkedMap<>(this);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        ImmutableChecks.checkNotNull(key);
        ImmutableChecks.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        checkMutable();
        checkEntries(m);
        super.putAll(m);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    static {
        // EMPTY is assigned before it is frozen; makeImmutable only flips the flag, and nothing is
        // ever stored in it.
        ImmutableLinkedMap<?, ?> linkedMap = new ImmutableLinkedMap<>();
        EMPTY = linkedMap;
        linkedMap.makeImmutable();
    }
}
