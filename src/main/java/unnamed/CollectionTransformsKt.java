/*
 * Adapts LazySequence values: map wraps a sequence in a MappingSequence that applies the transform
 * lazily, and toList drains a sequence's iterator once into a list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CollectionTransformsKt extends CollectionsBase {
    public static <T, R> LazySequence<R> map(LazySequence<? extends T> sequence, UnaryFunction<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        return new MappingSequence<T, R>(sequence, transform);
    }

    public static <T> List<T> toList(LazySequence<? extends T> sequence) {
        Iterator<? extends T> iterator;
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        iterator = sequence.iterator();
        // Size decides the list type: no elements gives ListHelpers.emptyList, exactly one gives
        // ListHelpers.listOf, and two or more fill an ArrayList.
        if (iterator.hasNext() == false)
            return ListHelpers.emptyList();

        T first = iterator.next();
        if (iterator.hasNext() == false) {
            return ListHelpers.listOf(first);
        } else {
            ArrayList<T> list = new ArrayList<>();
            list.add(first);
            // Each next call follows a true hasNext, so three elements give the first read, then
            // two loop passes, then the return.
            while (true) {
                list.add(iterator.next());
                if (iterator.hasNext() == false)
                    return list;
            }
        }
    }
}
