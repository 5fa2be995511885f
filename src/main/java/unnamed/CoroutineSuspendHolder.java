/*
 * Exposes CoroutineMarker's suspended marker object through a static getter.
 */
package unnamed;

class CoroutineSuspendHolder extends CoroutineHelpers {
    public static Object getCoroutineSuspended() {
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }
}
