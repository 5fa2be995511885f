package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/**
 * Provides utility methods and constants for
 * {@link FailableLongUnaryOperator} functional interface.
 */
public final class FailableLongUnaryOperators {

    static {
        FailableLongUnaryOperator operator = FailableLongUnaryOperator.NOP;
    }

    /**
     * Returns an operator that calls {@code self} and then {@code after}.
     *
     * @param self the self
     * @param after the after
     * @return the composed operator
     */
    public static FailableLongUnaryOperator andThen(final FailableLongUnaryOperator self, final FailableLongUnaryOperator after) {
        // Only after is null-checked; self is passed on unchecked.
        Objects.requireNonNull(after);
        return new ComposedLongOperator(self, after);
    }

    /**
     * Returns an operator that calls {@code before} and then {@code self}.
     *
     * @param self the self
     * @param before the before
     * @return the composed operator
     * @see #andThen
     */
    public static FailableLongUnaryOperator compose(final FailableLongUnaryOperator self, final FailableLongUnaryOperator before) {
        // Only before is null-checked; self is passed on unchecked.
        Objects.requireNonNull(before);
        return new ComposeLongOperator(self, before);
    }

    /**
     * Gets identity operator.
     *
     * @param <E> the exception type
     * @return the identity operator
     */
    public static <E extends Throwable> FailableLongUnaryOperator<E> identity() {
        // Builds a new IdentityLongOperator on every call, unlike nop(), which returns the shared
        // constant.
        return new IdentityLongOperator();
    }

    /**
     * Returns the provided argument, simple producer.
     *
     * @param t the argument
     * @return the value
     */
    public static long identityValue(final long t) {
        return t;
    }

    /**
     * Gets NOP long operator.
     *
     * @param <E> the exception type
     * @return the NOP operator
     */
    public static <E extends Throwable> FailableLongUnaryOperator<E> nop() {
        return FailableLongUnaryOperator.NOP;
    }

    /**
     * Returns {@code 0}, ignores the provided argument.
     *
     * @param t the argument
     * @return zero
     */
    public static long zeroValue(final long t) {
        return 0;
    }

    /**
     * Applying chain.
     *
     * @param self the self
     * @param after the after
     * @param parameter the parameter
     * @return the long
     */
    public static long applyAndThen(final FailableLongUnaryOperator self, final FailableLongUnaryOperator after, final long parameter) throws Throwable {
        // self runs first. With self x+1, after x*2 and parameter 3 the result is 8. An exception
        // from self propagates, and after never runs.
        return after.applyAsLong(self.applyAsLong(parameter));
    }

    /**
     * Applying chain.
     *
     * @param self the self
     * @param before the before
     * @param parameter the parameter
     * @return the long
     */
    public static long applyCompose(final FailableLongUnaryOperator self, final FailableLongUnaryOperator before, final long parameter) throws Throwable {
        // before runs first. With self x+1, before x*2 and parameter 3 the result is 7, the
        // reverse order of applyAndThen.
        return self.applyAsLong(before.applyAsLong(parameter));
    }
}
