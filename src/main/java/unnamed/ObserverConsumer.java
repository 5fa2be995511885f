/*
 * Binds a fixed action code and, for each observer it receives, passes both to a static helper of
 * ObservableInputStream. Composition with another consumer and conversion to a plain Consumer are
 * handed to static helpers in the function package.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

/**
 * Consumes an {@link ObservableInputStream.Observer}.
 *
 * @see ObservableInputStream.Observer
 */
public final class ObserverConsumer implements IOConsumer<ObservableInputStream.Observer> {
    /**
     * Set once at construction and passed unchanged on every accept call.
     */
    public final int actionCode;

    /**
     * Constructs an instance.
     *
     * @param actionCode The action code.
     */
    public ObserverConsumer(final int actionCode) {
        this.actionCode = actionCode;
    }

    @Override
    public final void accept(final ObservableInputStream.Observer t) throws IOException {
        ObservableInputStream.a(actionCode, t);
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
