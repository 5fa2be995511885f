/*
 * Delivers a coroutine failure to a handler, and makes sure a handler failure does not lose the
 * original exception.
 */
package unnamed;

/**
 * Passes an exception to the handler found in the context, or to the global handling
 * when there is none or the handler itself fails.
 */
public final class CoroutineExceptions {
    public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
        try {
            // The lookup is inside the try as well, so an exception thrown while fetching the
            // handler is also combined and sent to global handling.
            CoroutineErrorHandler exceptionHandler = context.get(CoroutineErrorHandler.KEY);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable reflectivelyCaughtException) {
            Throwable newException = combineExceptions(exception, reflectivelyCaughtException);
            GlobalExceptionHandling.handle(context, newException);
            return;
        }
        GlobalExceptionHandling.handle(context, exception);
    }

    public static final Throwable combineExceptions(Throwable originalException, Throwable thrownException) {
        // If the handler rethrew the same object, it is passed on unwrapped. Otherwise the
        // handler's failure becomes the cause and the original is added as suppressed.
        if (originalException == thrownException) {
            return originalException;
        }
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
        ThrowableUtils.addSuppressed(runtimeException, originalException);
        return runtimeException;
    }
}
