/*
 * Two-argument callable returning R that is also a Producer of R.
 */
package unnamed;

public interface BiCallable<P1, P2, R> extends Producer<R> {
    public R invoke(P1 param1, P2 param2);
}
