package unnamed;

/**
 * Defines start options for asynchronous coroutine builders.
 */
public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    /**
     * Starts the corresponding block as a coroutine with this coroutine start strategy.
     *
     * * [DEFAULT] uses [Cancellable.startCoroutineCancellable].
     * * [ATOMIC] uses [CoroutineStarter.startCoroutine].
     * * [UNDISPATCHED] uses [UndispatchedStarter.startCoroutineUndispatched].
     * * [LAZY] does nothing.
     */
    public final <R, T> void start(final BiCallable<? super R, ? super Continuation<? super T>, ? extends Object> bi, R r, final Continuation<? super T> completion) {
        // Each handled constant returns from its own case. A constant added later without a case
        // falls through to the default and throws.
        switch (this) {
            case DEFAULT:
                Cancellable.startCoroutineCancellable(bi, r, completion, null, 4, null);
                return;
            case ATOMIC:
                CoroutineStarter.startCoroutine(bi, r, completion);
                return;
            case UNDISPATCHED:
                UndispatchedStarter.startCoroutineUndispatched(bi, r, completion);
                return;
            case LAZY:
                // Nothing is started here, and the completion is not resumed by this call.
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns `true` when [LAZY].
     */
    public final boolean isLazy() {
        return this == LAZY;
    }
}
