/*
 * Adapts an UncheckedFilterWriter to IOConsumer. accept casts each input to a char array and hands
 * it, with the writer, to UncheckedFilterWriter.d; andThen and asConsumer delegate to static
 * helpers.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

/**
 * Passes character arrays to an {@link UncheckedFilterWriter}.
 */
public final class CharArrayConsumer implements IOConsumer {
  public final UncheckedFilterWriter writer;

  public CharArrayConsumer(UncheckedFilterWriter writer) {
    this.writer = writer;
  }

  @Override
  public final void accept(Object chArray) {
    // Input other than char[] throws ClassCastException.
    UncheckedFilterWriter.d(writer, (char[]) chArray);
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
