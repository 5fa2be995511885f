/*
 * Key for context elements that also answers for a base key and narrows an element to its own type
 * through a supplied cast function. Subclasses pass in the base key and the cast function.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public abstract class SafeCastKey<B extends ExecutionContext.Element, E extends B> implements ExecutionContext.Key<E> {
    private final Function1<ExecutionContext.Element, E> safeCast;
    private final ExecutionContext.Key<?> baseKey;

    public SafeCastKey(ExecutionContext.Key<B> baseKey, Function1<? super ExecutionContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<ExecutionContext.Element, E>) (Function1) safeCast;
        // Nested keys are flattened: a SafeCastKey over another SafeCastKey stores that key's
        // base. Because every stored base is flattened this way, the base is never a SafeCastKey.
        // For example, S1 built on a plain key K has base K, and S2 built on S1 also has base K.
        this.baseKey = baseKey instanceof SafeCastKey ? ((SafeCastKey) baseKey).baseKey : baseKey;
    }

    public final boolean matchesKey(ExecutionContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Identity comparison: true for this key or its root base key only, not for sibling keys
        // that share the same base.
        return key == this || this.baseKey == key;
    }

    public final E cast(ExecutionContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (E) this.safeCast.invoke(element);
    }
}
