/*
 * Maps one Transformable to another through a single method.
 */
package unnamed;

public interface Transformer {
    Transformable transform(final Transformable input);
}
