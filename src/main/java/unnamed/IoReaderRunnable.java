/*
 * Wraps an UncheckedFilterReader as an IORunnable. run passes the reader to
 * UncheckedFilterReader.b, and asRunnable converts this object through IORunnables.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class IoReaderRunnable implements IORunnable {

    public IoReaderRunnable(final UncheckedFilterReader uncheckedFilterReader) {
        this.reader = uncheckedFilterReader;
    }

    @Override
    public Runnable asRunnable() {
        return IORunnables.asRunnable(this);
    }

    @Override
    public final void run() throws IOException {
        UncheckedFilterReader.b(this.reader);
    }

    public final UncheckedFilterReader reader;
}
