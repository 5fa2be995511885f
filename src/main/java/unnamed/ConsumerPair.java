/*
 * Pairs two IOConsumers fixed at construction. accept hands both, with the input, to one static
 * helper; composition and conversion to Consumer also go through static helpers.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

/**
 * A composition of two consumers.
 */
public final class ConsumerPair implements IOConsumer {
  public final IOConsumer first;
  public final IOConsumer second;

  public ConsumerPair(IOConsumer first, IOConsumer second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void accept(Object t) {
    // Both consumers are used as given, because the constructor does not check them for null.
    org.apache.commons.io.function.c.c(first, second, t);
  }

  @Override
  public IOConsumer andThen(IOConsumer consumer) {
    return org.apache.commons.io.function.c.a(this, consumer);
  }

  @Override
  public Consumer asConsumer() {
    return org.apache.commons.io.function.c.b(this);
  }
}
