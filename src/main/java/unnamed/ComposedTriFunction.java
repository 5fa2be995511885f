/*
 * Wraps a TriFunction with a follow-up Function: apply passes all three arguments to the stored
 * function and hands its result to after, through TriFunctionUtils.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

public final class ComposedTriFunction implements TriFunction {
   public final TriFunction function;
   public final Function after;

   public ComposedTriFunction(TriFunction function, Function after) {
      this.function = function;
      this.after = after;
   }

   @Override
   public TriFunction andThen(Function next) {
      // Chains again by composing this whole pair with next.
      return TriFunctionUtils.andThen(this, next);
   }

   @Override
   public final Object apply(Object first, Object second, Object third) {
      return TriFunctionUtils.applyAndThen(this.function, this.after, first, second, third);
   }
}
