/*
 * Implements BooleanConsumer by handing each value, and each andThen composition, to static
 * methods of BooleanConsumerSupport.
 */
package unnamed;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class BooleanConsumerImpl implements BooleanConsumer {
  @Override
  public final void accept(boolean value) {
    BooleanConsumerSupport.consume(value);
  }

  @Override
  public BooleanConsumer andThen(BooleanConsumer consumer) {
    return BooleanConsumerSupport.andThen(this, consumer);
  }
}
