/*
 * Serializer for null values. It reports no target class and a size of 0, and writes a null child
 * into the collection. The single INSTANCE is shared.
 */
package unnamed;

/**
 * Handles null objects.
 *
 */
class NullSerializer extends Serializer implements Sizer, TypedObject, Identifiable, SchemaAccessor {

    /**
     * Singleton instance.
     */
    static final NullSerializer INSTANCE = new NullSerializer();

    /**
     * Restricted constructor.
     */
    protected NullSerializer() {
    }

    /**
     * Returns null.
     */
    @Override
    public Class<?> getTargetClass() {
        return null;
    }

    @Override
    public long sizeOf(Object pojo) {
        return 0;
    }

    @Override
    public void writeTo(ItemCollection insert, Object pojo, ChronologyBase target) {
        insert.addChild(null);
    }

}
