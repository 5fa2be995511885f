/*
 * Records thread-context elements together with the values they replaced, so restore can undo them
 * in reverse; at most capacity pushes fit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ContextStack(val context: CoroutineContext, capacity: Int) {
    private var depth = 0
    /**
     * values and elements are parallel arrays, with slot i pairing an element with its saved old
     * value.
     */
    private val values = arrayOfNulls<Any>(capacity)

    private val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(capacity)

    fun push(element: ThreadContextElement<*>, oldValue: Any?) {
        values[depth] = oldValue
        @Suppress("UNCHECKED_CAST")
        elements[depth] = element as ThreadContextElement<Any?>
        ++depth
    }

    /**
     * Walks from the last filled slot down, so elements are restored in reverse of push order.
     */
    fun restore(context: CoroutineContext) {
        var i = depth - 1
        // An empty stack restores nothing.
        if (i >= 0) {
            while (true) {
                elements[i]!!.restoreThreadContext(context, values[i])
                if (--i < 0) {
                    return
                }
            }
        }
    }
}
