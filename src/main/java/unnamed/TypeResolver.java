/*
 * Resolves type names through the subclass lookup and parses them with TypeDescriptor.parse when
 * lookup returns null. createDefault's lookup always returns null, so the default resolver always
 * parses.
 */
package unnamed;

public abstract class TypeResolver {
  public final TypeDescriptor resolve(String type) {
    TypeDescriptor resolvedType = lookup(type);
    if (resolvedType == null) {
      resolvedType = TypeDescriptor.parse(type);
    }
    return resolvedType;
  }

  public abstract TypeDescriptor lookup(String type);

  public static TypeResolver createDefault() {
    return new TypeResolver() {
      @Override
      public TypeDescriptor lookup(String type) {
        return null;
      }
    };
  }
}
