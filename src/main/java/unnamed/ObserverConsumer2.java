/*
 * IOConsumer that carries one IOException. accept casts its argument to an
 * ObservableInputStream.Observer and hands the exception and observer to ObservableInputStream.b.
 * andThen and asConsumer delegate to c.a and c.b in org.apache.commons.io.function.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ObserverConsumer2 implements IOConsumer {
    public final IOException exception;

    public ObserverConsumer2(IOException exception) {
        this.exception = exception;
    }

    @Override
    public final void accept(Object observer) {
        ObservableInputStream.b(this.exception, (ObservableInputStream.Observer) observer);
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return org.apache.commons.io.function.c.a(this, after);
    }

    @Override
    public Consumer asConsumer() {
        return org.apache.commons.io.function.c.b(this);
    }
}
