/*
 * Adapts an IOComparator to a plain Comparator whose compare goes through commons-io
 * Uncheck.compare, which rethrows IOException as UncheckedIOException.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.Uncheck;

public final class UncheckedComparators {
    public static Comparator uncheckedComparator(final IOComparator comparator) {
        return new Comparator() {
            @Override // java.util.Comparator
            public final int compare(Object obj, Object obj2) {
                return Uncheck.compare(comparator, obj, obj2);
            }
        };
    }
}
