/*
 * Re-emits upstream values, dropping each one whose selected key areEquivalent judges equal to the
 * key of the last value emitted. The first value is always emitted, because previousKey starts as
 * NULL and the comparison is skipped while it is still NULL.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowImpl<T>(private val upstream: Flow<T>, val keySelector: (T) -> Any?, val areEquivalent: (Any?, Any?) -> Boolean) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var previousKey: Any? = NULL
        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey !== NULL && areEquivalent(previousKey, key))
                return@collect // skip equal
            previousKey = key
            collector.emit(value)
        }
    }
}
