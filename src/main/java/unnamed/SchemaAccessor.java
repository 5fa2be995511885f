/*
 * Declares creating a builder from an object and writing an object out.
 */
package unnamed;

public interface SchemaAccessor extends TypedObject {
    ObjectBuilder newBuilder(Object obj);

    void writeTo(ItemCollection itemCollection, Object obj, ChronologyBase chronologyBase);
}
