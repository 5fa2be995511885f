/*
 * Receiver of values, each passed along with a continuation for coroutine-style resumption.
 */
package unnamed;

public interface ValueEmitter<T> {

    Object emit(T t, Continuation<? super Unit> continuation);
}
