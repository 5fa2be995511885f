package unnamed;

/**
 * Specialized {@link AbstractCoroutine} that represents a {@link Deferred}.
 */
class DeferredCoroutine<T> extends AbstractCoroutine<T> implements Deferred<T> {
    public DeferredCoroutine(CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, true, initParentJob);
    }

    @Override
    public T await() {
        // Unchecked cast: the result type is not verified at runtime.
        return (T) awaitInternal();
    }
}
