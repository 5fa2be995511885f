/*
 * Cancels a held task once the job this node is attached to completes.
 */
package unnamed;

public final class ContinuationResumer extends JobCompletionNode {
    public final CancellableTask<?> continuation;

    public ContinuationResumer(CancellableTask<?> continuation) {
        this.continuation = continuation;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        onJobCompleted((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override  // unnamed.JobCompletionNode
    public final void onJobCompleted(Throwable cause) {
        CancellableTask<?> task = this.continuation;
        // The cause passed in is not used; the task derives the cancellation cause from the job
        // itself.
        task.cancelFromParent(task.getCancellationCause(getJob()));
    }
}
