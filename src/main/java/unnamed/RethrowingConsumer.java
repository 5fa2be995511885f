/*
 * Consumer that throws whatever Throwable it receives, letting a failure be passed along as a
 * value and raised again later.
 */
package unnamed;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.FailableConsumer;

public final class RethrowingConsumer implements FailableConsumer {
    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final void accept(Object obj) {
        // The argument is cast to Throwable, so a non-Throwable argument fails with a
        // ClassCastException instead of being rethrown.
        ExceptionUtils.rethrow((Throwable) obj);
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public FailableConsumer andThen(FailableConsumer failableConsumer) {
        return FailableConsumerSupport.andThen(this, failableConsumer);
    }
}
