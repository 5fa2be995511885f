/*
 * Declares six parameter types and a result R over b51, with no methods.
 */
package unnamed;

public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends b51<R> {
}
