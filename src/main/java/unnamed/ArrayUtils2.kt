/*
 * Reflection and bounds helpers; newArray builds an array whose runtime element type matches the
 * reference array's.
 */
package unnamed

internal object ArrayUtils2 {
    @JvmStatic
    fun <T> newArray(reference: Array<T>, size: Int): Array<T> {
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // A toIndex equal to size is allowed as an exclusive end.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }
}
