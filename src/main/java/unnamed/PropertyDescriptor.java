/*
 * A callable descriptor for a property, exposing const and lateinit flags.
 */
package unnamed;

public interface PropertyDescriptor<V> extends CallableDescriptor<V> {
    public interface Variant<V> extends AccessorDescriptor<V> {
    }

    boolean isConst();

    boolean isLateinit();
}
