/*
 * A FailableBiFunction whose apply and andThen hand off to static helpers in
 * FailableBiFunctionOps, passing the two inputs or this function unchanged.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class DelegatingFailableBiFunction implements FailableBiFunction {

   @Override
   public FailableBiFunction andThen(FailableFunction after) {
      return FailableBiFunctionOps.andThen(this, after);
   }

   @Override
   public final Object apply(Object input1, Object input2) {
      return FailableBiFunctionOps.applyDefault(input1, input2);
   }
}
