/*
 * Wraps a suspendable block as a value source: the constructor builds a continuation from the
 * block with this instance as both receiver and completion, and onStart launches it.
 */
package unnamed;

final class BlockCoroutine<T> extends ValueSource<T> {
    private final Continuation<Unit> continuation;

    public BlockCoroutine(ExecutionContext context, BiCallable<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> biCallable) {
        super(context, false);
        this.continuation = ContinuationFactory.create(biCallable, this, this);
    }

    @Override
    protected void onStart() {
        // Starting runs the stored continuation against this instance.
        ContinuationRunner.start(this.continuation, this);
    }
}
