/*
 * Static helpers for IOTriConsumer: andThen pairs two consumers into a ChainedTriConsumer, accept
 * runs both on the same three arguments, and noOp returns a shared instance.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;

import org.apache.commons.io.function.IOTriConsumer;

public final class IOTriConsumers {
    public static IOTriConsumer andThen(IOTriConsumer first, IOTriConsumer second) {
        Objects.requireNonNull(second);
        return new ChainedTriConsumer(first, second);
    }

    public static void accept(IOTriConsumer first, IOTriConsumer second, Object t, Object u, Object v) throws IOException {
        first.accept(t, u, v);
        // If first throws, second never runs, because the exception leaves before this line.
        second.accept(t, u, v);
    }

    public static <T, U, V> IOTriConsumer<T, U, V> noOp() {
        return NoOpFunctions.noOpTriConsumer;
    }
}
