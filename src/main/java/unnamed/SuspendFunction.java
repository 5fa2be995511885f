/*
 * One-method callback taking a Scope and a z40 continuation, returning Object.
 */
package unnamed;

public interface SuspendFunction<T> {

    Object invoke(Scope scope, z40<? super T> continuation);

}
