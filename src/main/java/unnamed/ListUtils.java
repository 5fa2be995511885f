package unnamed;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    /** Copies the elements into an unmodifiable list, rejecting null elements. */
    public static List unmodifiableListOf(Object[] elements) {
        // Empty input gives an empty list; later changes to the array do not show through.
        ArrayList list = new ArrayList<>(elements.length);
        for (Object element : elements) {
            // A null element throws at once, so no partial list is returned.
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
