package unnamed;

/**
 * Task with a Unit result. handleJobException always returns true, so failures count as handled.
 */
class ErrorDisplayingTask extends BaseCoroutine<Unit> {
    public ErrorDisplayingTask(ExecutionContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    // Passes the failure on to the exception handling of this task's context.
    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptions.handleCoroutineException(getContext(), exception);
        return true;
    }
}
