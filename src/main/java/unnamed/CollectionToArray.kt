/*
 * Copies a collection into an Object array while tolerating an iterator that yields more or fewer
 * elements than size reported. The result is grown or trimmed to the count actually seen. The
 * second overload reuses the caller's array when it is large enough; otherwise it allocates one
 * with the same runtime element type.
 */
package unnamed

object CollectionToArray {

    /**
     * Shared zero-length result; sharing is harmless because nothing can be stored in it.
     */
    private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }

        // Covers a size that was nonzero while the iterator is already exhausted.
        val iter = collection.iterator()
        if (!iter.hasNext()) {
            return EMPTY_ARRAY
        }

        var array = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            array[i++] = iter.next()
            if (i >= array.size) {
                // more elements than expected, enlarge the array
                if (!iter.hasNext()) {
                    return array
                }
                // Growth is about 1.5x: with i = 4, (4 * 3 + 1) ushr 1 = 6.
                var newCapacity = (i * 3 + 1) ushr 1
                if (newCapacity <= i) {
                    // integer overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                array = array.copyOf(newCapacity)
            } else {
                if (!iter.hasNext()) {
                    // With fewer elements than size, the result is trimmed to the i elements
                    // copied.
                    return array.copyOf(i)
                }
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                // A null in slot 0 marks the end of the contents for a caller-supplied array.
                array[0] = null
            }
            return array
        }

        val iter = collection.iterator()
        if (!iter.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        var r = if (size <= array.size) {
            array
        } else {
            @Suppress("UNCHECKED_CAST")
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            r[i++] = iter.next()
            if (i >= r.size) {
                // more elements than expected, enlarge the array
                if (!iter.hasNext()) {
                    return r
                }
                var newCapacity = (i * 3 + 1) ushr 1
                if (newCapacity <= i) {
                    // integer overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                r = r.copyOf(newCapacity)
            } else {
                if (!iter.hasNext()) {
                    if (r === array) {
                        // The caller's array is kept, and a null after the last element marks
                        // where the contents end.
                        array[i] = null
                        return array
                    }
                    return r.copyOf(i)
                }
            }
        }
    }
}
