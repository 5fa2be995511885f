/*
 * IOTriConsumer that passes text, offset and length to UncheckedFilterWriter.c with the held
 * writer. Arguments that are not a String and Integers fail the casts with ClassCastException.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterTriConsumer implements IOTriConsumer {

  public final UncheckedFilterWriter writer;

  public WriterTriConsumer(UncheckedFilterWriter writer) {
    this.writer = writer;
  }

  @Override
  public final void accept(Object text, Object offset, Object length) throws IOException {
    UncheckedFilterWriter.c(
        writer,
        (String) text,
        (Integer) offset,
        (Integer) length);
  }
}
