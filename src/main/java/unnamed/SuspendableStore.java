/*
 * Store contract in continuation-passing form: each method takes a Continuation for its result and
 * returns an Object.
 */
package unnamed;

public interface SuspendableStore<T> {
    Object initialize(Continuation<? super Unit> continuation);

    Object contains(T t, Continuation<? super Boolean> continuation);

    Object insert(T t, Continuation<? super T> continuation);
}
