package unnamed

/**
 * Holds no element, a single element or an [ArrayList] of elements without a wrapper object.
 */
@JvmInline
value class InlineList<E>(private val holder: Any? = null) {

    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): InlineList<E> = when (holder) {
        null -> InlineList(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            // The existing list is mutated in place, so other values sharing it see the new
            // element.
            InlineList(holder)
        }
        else -> {
            // A second element switches storage to a list.
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            InlineList(list)
        }
    }
}
