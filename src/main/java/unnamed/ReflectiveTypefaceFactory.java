/*
 * Creates a Typeface by reflectively calling Typeface's declared createFromFamiliesWithDefault
 * with a one-element array of familyType, the fallback name "sans-serif" and two -1 ints.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTypefaceFactory extends TypefaceFactoryBase {
  @Override
  protected Typeface createTypeface(Object familyRespectType) {
    try {
      // The element type must match the array parameter type looked up in
      // getCreateFromFamiliesMethod.
      Object familyArray = Array.newInstance(familyType, 1);
      Array.set(familyArray, 0, familyRespectType);
      // Invoked with a null target, as for a static method.
      return (Typeface)
          createFromFamiliesMethod.invoke(
              null, familyArray, "sans-serif", Integer.valueOf(-1), Integer.valueOf(-1));
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Reflection failures surface as unchecked exceptions.
      throw new RuntimeException(e);
    }
  }

  @Override
  protected Method getCreateFromFamiliesMethod(Class<?> familyType)
      throws NoSuchMethodException {
    Method createFromFamiliesMethod =
        Typeface.class.getDeclaredMethod(
            "createFromFamiliesWithDefault",
            Array.newInstance(familyType, 1).getClass(),
            String.class,
            int.class,
            int.class);
    // Needed because getDeclaredMethod can return a non-public method.
    createFromFamiliesMethod.setAccessible(true);
    return createFromFamiliesMethod;
  }
}
