/*
 * Contract for objects that report a target Class through getTargetClass.
 */
package unnamed;

public interface TypedObject {

    Class<?> getTargetClass();

}
