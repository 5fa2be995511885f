/*
 * Holds two MapSchema instances created once at class load: a full schema made reflectively from a
 * protobuf class (or null), and an EmptyMapFieldSchema for lite use.
 */
package unnamed;

final class MapSchemas {
  private static final MapSchema fullSchema;
  private static final MapSchema liteSchema;

  static {
    fullSchema = loadFullSchema();
    liteSchema = new EmptyMapFieldSchema();
  }

  static MapSchema getFullSchema() {
    return fullSchema;
  }

  static MapSchema getLiteSchema() {
    return liteSchema;
  }

  private static MapSchema loadFullSchema() {
    if (AndroidFlags.disabled) return null;

    // A missing class, a failing constructor or a failed cast all leave the full schema null, as
    // AndroidFlags.disabled does.
    try {
      Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull");
      return (MapSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
