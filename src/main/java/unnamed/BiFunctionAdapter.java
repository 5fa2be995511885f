/*
 * Adapts an IOBiFunction to the standard BiFunction interface so it can be passed where a plain
 * BiFunction is required. Each apply call hands the wrapped function and both arguments to a
 * library helper.
 */
package unnamed;

import java.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.io.function.IOBiFunction;

public final class BiFunctionAdapter implements BiFunction {
   public final IOBiFunction biFunction;

   public BiFunctionAdapter(IOBiFunction biFunction) {
      this.biFunction = biFunction;
   }

   public BiFunction andThen(Function after) {
      // Composition comes from the interface's default andThen, applied to this adapter.
      return BiFunction$_CC.$default$andThen(this, after);
   }

   @Override
   public final Object apply(Object first, Object second) {
      return org.apache.commons.io.function.i.g0(this.biFunction, first, second);
   }
}
