/*
 * Adds no methods to Producer<R>; it only declares eight more type parameters.
 */
package unnamed;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends Producer<R> {

}
