/*
 * Receives a result through resumeWith and exposes the context it runs in.
 */
package unnamed;

public interface Continuation<T> {

    ExecutionContext getContext();

    public void resumeWith(Object obj);
}
