/*
 * Lets an Appendable and a value be passed on as a failable two-argument consumer. accept casts
 * its first argument to Appendable, which throws ClassCastException for anything else, then hands
 * both arguments to TypeUtils.e.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.reflect.TypeUtils;

public final class AppendingBiConsumer implements FailableBiConsumer {

    @Override
    public final void accept(Object object, Object object2) {
        TypeUtils.e((Appendable)object, object2);
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return FailableBiConsumers.andThen(this, failableBiConsumer);
    }
}
