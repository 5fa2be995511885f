/*
 * Static helpers for failable double consumers: no-op forms, composition into a
 * ComposedDoubleConsumer, and running two consumers on one value.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class FailableDoubleConsumers {
    static {
        FailableDoubleConsumer consumer = FailableDoubleConsumer.NOP;
    }

    public static void noOp(double dArg) {
    }

    public static FailableDoubleConsumer compose(FailableDoubleConsumer first, FailableDoubleConsumer after) {
        // Only after is checked here; a null after throws NullPointerException before any consumer
        // is built.
        Objects.requireNonNull(after);
        return new ComposedDoubleConsumer(first, after);
    }

    public static <E extends Throwable> FailableDoubleConsumer<E> nopConsumer() {
        return FailableDoubleConsumer.NOP;
    }

    public static void acceptBoth(FailableDoubleConsumer first, FailableDoubleConsumer second, double t) {
        // Second runs only if first returns normally; a throwable from either goes through
        // ExceptionUtils.rethrow, so checked exceptions escape without a throws clause.
        try {
            first.accept(t);
            second.accept(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrow(e);
        }
    }
}
