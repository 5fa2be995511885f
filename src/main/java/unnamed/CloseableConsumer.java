/*
 * IOConsumer whose accept closes whatever it receives through IOUtils.close.
 */
package unnamed;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;

/** Closes each {@link Closeable} it is given. */
public final class CloseableConsumer implements IOConsumer {

    @Override
    public final void accept(Object percentage) {
        // The argument must be a Closeable or null, or the cast throws ClassCastException.
        IOUtils.close((Closeable) percentage);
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
