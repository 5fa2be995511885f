/*
 * Orders values by a chain of key selectors, with null keys sorted before any non-null key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
class ComparisonKt {
    public static <T extends Comparable<?>> int compareNullable(T t, T t2) {
        // Same reference, including both null, counts as equal before either is dereferenced.
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return -1;
        }
        if (t2 == null) {
            return 1;
        }
        return ((Comparable) t).compareTo(t2);
    }

    private static final <T> int compareBySelectors(T t, T t2, Function1<? super T, ? extends Comparable<?>>[] function1Arr) {
        // Selectors act as tie-breakers in order: keys (30, "Ann") and (30, "Bob") tie on the
        // first selector, so the second's negative result is returned.
        for (Function1 function1 : function1Arr) {
            int compareNullable = compareNullable((Comparable) function1.invoke(t), (Comparable) function1.invoke(t2));
            if (compareNullable != 0) {
                return compareNullable;
            }
        }
        return 0;
    }

    public static <T> int compareBy(T t, T t2, Function1<? super T, ? extends Comparable<?>>... selectors) {
        Intrinsics.checkNotNullParameter(selectors, "selectors");
        // An empty selector array fails with IllegalArgumentException.
        if (selectors.length > 0) {
            return compareBySelectors(t, t2, selectors);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }
}
