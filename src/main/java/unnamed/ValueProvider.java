/*
 * Combines a property descriptor and result supplier with one value getter.
 */
package unnamed;

public interface ValueProvider<V> extends PropertyDescriptor<V>, ResultSupplier<V> {

    V get();
}
