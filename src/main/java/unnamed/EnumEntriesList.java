/*
 * Read-only list over an enum's entries array. It answers membership and index queries in constant
 * time by using each constant's ordinal as its index rather than scanning. Serialization writes an
 * EnumEntriesProxy in place of this object, and reading this class directly from a stream is
 * refused.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

final class EnumEntriesList<T extends Enum<T>> extends ReadOnlyList<T> implements EnumIndex<T>, Serializable
{
    private final T[] entries;
    
    public EnumEntriesList(final T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }
    
    /**
     * Rejects a stream that names this class directly, so instances only come back through the
     * proxy that writeReplace writes.
     */
    private final void readObject(final ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
    
    private final Object writeReplace() {
        return new EnumEntriesProxy<>(this.entries);
    }
    
    @Override
    public final boolean contains(final Object element) {
        // Non-enum arguments, including null, return false without a cast.
        return element instanceof Enum && this.containsElement((T)(Enum)element);
    }
    
    @Override
    public int getSize() {
        return this.entries.length;
    }
    
    @Override
    public final int indexOf(final Object element) {
        return (element instanceof Enum) ? this.indexOfElement((T)(Enum)element) : -1;
    }
    
    public boolean containsElement(final T element) {
        Intrinsics.checkNotNullParameter((Object)element, "element");
        // Relies on entries being in ordinal order: the constant with ordinal 2 must sit at index
        // 2. A constant of another enum with the same ordinal fails the identity check.
        return (T)ArrayHelpers.getOrNull(this.entries, element.ordinal()) == element;
    }
    
    @Override
    public T get(final int index) {
        // Bounds are checked against the array length before indexing.
        ReadOnlyList.Companion.checkElementIndex(index, this.entries.length);
        return this.entries[index];
    }
    
    @Override
    public final int lastIndexOf(final Object element) {
        return (element instanceof Enum) ? this.lastIndexOfElement((T)(Enum)element) : -1;
    }
    
    public int indexOfElement(final T element) {
        Intrinsics.checkNotNullParameter((Object)element, "element");
        final int ordinal = element.ordinal();
        return ((T)ArrayHelpers.getOrNull(this.entries, ordinal) == element) ? ordinal : -1;
    }
    
    public int lastIndexOfElement(final T element) {
        Intrinsics.checkNotNullParameter((Object)element, "element");
        // Each enum constant appears once, so its first and last index are the same.
        return this.indexOfElement(element);
    }
}
