/*
 * Binds one UncheckedFilterReader so that IOIntConsumer callers can send int values to it;
 * composition and conversion go through IOIntConsumerDefaults.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.input.UncheckedFilterReader;

/**
 * An {@link IOIntConsumer} that hands each value to the given {@link UncheckedFilterReader}.
 */
public final class FilterReaderIntConsumer implements IOIntConsumer {

    /**
     * Stored by reference at construction and never reassigned.
     */
    public final UncheckedFilterReader reader;

    public FilterReaderIntConsumer(final UncheckedFilterReader reader) {
        this.reader = reader;
    }

    @Override
    public final void accept(final int value) throws IOException {
        // Passes the stored reader and the value to UncheckedFilterReader.j; any IOException it
        // throws reaches the caller, as accept declares.
        UncheckedFilterReader.j(reader, value);
    }

    @Override
    public IOIntConsumer andThen(IOIntConsumer consumer) {
        return IOIntConsumerDefaults.andThen(this, consumer);
    }

    @Override
    public Consumer asConsumer() {
        return IOIntConsumerDefaults.asConsumer(this);
    }

    @Override
    public IntConsumer asIntConsumer() {
        // Gives a plain IntConsumer view of this consumer for APIs that cannot take IOException.
        return IOIntConsumerDefaults.asIntConsumer(this);
    }

}
