/*
 * Holds the CONDITION_FALSE symbol, and asNode, which unwraps a RemovedItem or casts the value to
 * a node.
 */
package unnamed

val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

fun Any?.asNode(): LockFreeLinkedListNode = (this as? RemovedItem)?.item ?: this as LockFreeLinkedListNode
