/*
 * A Producer whose invoke takes no arguments and returns an R.
 */
package unnamed;

public interface ResultSupplier<R> extends Producer<R> {

  R invoke();
}
