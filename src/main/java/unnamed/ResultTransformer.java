package unnamed;

/** Transforms a value into another value of the same type. */
public interface ResultTransformer {
  /**
   * Maps one Transformable to another Transformable.
   */
  Transformable transform(Transformable task);
}
