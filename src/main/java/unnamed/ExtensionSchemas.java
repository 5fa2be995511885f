/*
 * Holds the two extension schemas: the lite one is built directly, while the full one is loaded
 * once at class initialization and may be absent.
 */
package unnamed;

final class ExtensionSchemas {
    private static final ExtensionSchemaBase<?> liteSchema = new LiteExtensionSchema();
    /**
     * Null when the build is lite-only or reflective loading fails, which makes getFullSchema
     * throw.
     */
    private static final ExtensionSchemaBase<?> fullSchema = loadFullSchema();

    static ExtensionSchemaBase<?> getFullSchema() {
        ExtensionSchemaBase<?> schema = fullSchema;
        if (schema != null) {
            return schema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    static ExtensionSchemaBase<?> getLiteSchema() {
        return liteSchema;
    }

    // Loaded reflectively so that lite-only builds do not need the full runtime.
    private static ExtensionSchemaBase<?> loadFullSchema() {
        // Lite-only builds skip reflection entirely.
        if (AndroidFlags.liteOnly) {
            return null;
        }
        try {
            return (ExtensionSchemaBase) Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }
}
