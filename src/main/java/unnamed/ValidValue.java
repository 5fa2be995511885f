/*
 * Passing state of a value check. It holds the value with its tag, verification mode and logger.
 * require either keeps this state or switches to a FailedValue that carries the failure message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
final class ValidValue<T> extends ValueSpecification<T> {
    private final T value;
    private final String tag;
    private final ValueSpecification.VerificationMode verificationMode;
    private final Logger logger;

    public ValidValue(final T value, final String tag, final ValueSpecification.VerificationMode verificationMode, final Logger logger) {
        // All four arguments must be non-null.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(verificationMode, "verificationMode");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.value = value;
        this.tag = tag;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public ValueSpecification<T> require(final String message, final Function1<? super T, Boolean> condition) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter((Object)condition, "condition");
        // Returning this on success lets require calls chain. The first failing condition yields a
        // FailedValue, and later require calls go to that object instead.
        return condition.invoke(this.value) ? this : new FailedValue<T>(this.value, this.tag, message, this.logger, this.verificationMode);
    }
}
