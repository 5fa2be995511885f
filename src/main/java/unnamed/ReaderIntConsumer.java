/*
 * Wraps an UncheckedBufferedReader as an IOIntConsumer. accept passes the reader and the int to
 * UncheckedBufferedReader.d. andThen, asConsumer and asIntConsumer all delegate to IOIntConsumers.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class ReaderIntConsumer implements org.apache.commons.io.function.IOIntConsumer {

    public ReaderIntConsumer(final UncheckedBufferedReader uncheckedBufferedReader) {
        this.reader = uncheckedBufferedReader;
    }

    @Override
    public final void accept(final int i) throws IOException {
        UncheckedBufferedReader.d(this.reader, i);
    }

    @Override
    public IOIntConsumer andThen(final IOIntConsumer ioIntConsumer) {
        return IOIntConsumers.andThen(this, ioIntConsumer);
    }

    @Override
    public java.util.function.Consumer asConsumer() {
        return IOIntConsumers.asConsumer(this);
    }

    @Override
    public java.util.function.IntConsumer asIntConsumer() {
        return IOIntConsumers.asIntConsumer(this);
    }

    public final UncheckedBufferedReader reader;
}
