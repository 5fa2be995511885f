package unnamed;

/**
 * Function type with five parameter types and a result type.
 *
 * @param <P1> the type of the first argument
 * @param <P2> the type of the second argument
 * @param <P3> the type of the third argument
 * @param <P4> the type of the fourth argument
 * @param <P5> the type of the fifth argument
 * @param <R> the type of the result
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends Producer<R> {
}
