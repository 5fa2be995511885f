/*
 * IOSupplier whose get passes the held UncheckedBufferedReader.Builder to Builder.b and returns
 * its result.
 */
package unnamed;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class UncheckedBufferedReaderSupplier implements IOSupplier {
  public final UncheckedBufferedReader.Builder builder;
  public UncheckedBufferedReaderSupplier(UncheckedBufferedReader.Builder builder) {
    this.builder = builder;
  }
  @Override
  public final Object get() {
    return UncheckedBufferedReader.Builder.b(builder);
  }
}
