package unnamed;

import java.lang.reflect.Array;

class ArrayUtils {

    /**
     * Returns an array that can hold {@code newLength} elements.
     *
     * @param <T> component type for the array
     * @param array array to reuse if it is long enough
     * @param newLength required length
     * @return a new array of the same component type if {@code array} is shorter than
     *         {@code newLength}; otherwise {@code array} itself, with the element at
     *         {@code newLength} set to {@code null} if it is longer
     */
    static <T> T[] resizeArray(T[] array, int newLength) {
        // The new array is not filled from the old one, so callers copy elements themselves.
        if (array.length < newLength) {
            final Class<?> ct = array.getClass().getComponentType();
            return (T[]) Array.newInstance(ct, newLength);
        } else if (array.length > newLength) {
            // Only the slot at newLength is cleared and later elements remain. A negative
            // newLength throws ArrayIndexOutOfBoundsException.
            array[newLength] = null;
        }
        return array;
    }

}
