/*
 * Helpers for a set that keeps sorted hash codes and elements in parallel arrays. allocate sizes
 * both arrays, findHashIndex binary-searches the hashes up to getSize, and indexOfElement scans
 * the run of equal hashes to resolve collisions. Lookups rely on getSize not exceeding the array
 * lengths.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ConcurrentModificationException;

public final class HashedSets {
    /**
     * Replaces both arrays with new ones of capacity i. The old contents are not copied and the
     * size is not changed here.
     */
    public static final <E> void allocate(HashedSet<E> set, int i) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        set.setHashes(new int[i]);
        set.setElements(new Object[i]);
    }

    public static final <E> int findHashIndex(HashedSet<E> set, int i) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        try {
            return SparseArrayUtils.binarySearchInts(set.getHashes(), set.getSize(), i);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
    }

    public static final <E> int indexOfNull(HashedSet<E> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        return indexOfElement(set, null, 0);
    }

    // Returns the index of obj among the entries with hash i, or a negative value if it is absent.
    public static final <E> int indexOfElement(HashedSet<E> set, Object obj, int i) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.getSize();
        if (size == 0) {
            return -1;
        }
        int index = findHashIndex(set, i);
        // A negative search result is returned unchanged. A hit on an unequal element starts a
        // scan forward and then backward through neighbours with the same hash.
        if (index >= 0 && !Intrinsics.areEqual(obj, set.getElements()[index])) {
            int i2 = index + 1;
            while (i2 < size && set.getHashes()[i2] == i) {
                if (Intrinsics.areEqual(obj, set.getElements()[i2])) {
                    return i2;
                }
                i2++;
            }
            for (int i3 = index - 1; i3 >= 0 && set.getHashes()[i3] == i; i3--) {
                if (Intrinsics.areEqual(obj, set.getElements()[i3])) {
                    return i3;
                }
            }
            // ~i2 encodes the slot just past the run of equal hashes. For example, with hashes
            // [3,5,5,7] and a missing element of hash 5, i2 stops at 3 and the method returns ~3,
            // which is -4.
            return ~i2;
        }
        return index;
    }
}
