/*
 * Adapts a static two-argument helper on AppendableJoiner into a FailableBiConsumer that may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.AppendableJoiner;
import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * Hands each appendable and value pair to {@link AppendableJoiner}.
 *
 * @see AppendableJoiner
 * @see Appendable
 */
public final class JoinerBiConsumer implements FailableBiConsumer<Appendable, Object, IOException> {

    @Override
    public void accept(final Appendable t, final Object u) throws IOException {
        AppendableJoiner.a(t, u);
    }

    @Override
    public FailableBiConsumer<Appendable, Object, IOException> andThen(final FailableBiConsumer<? super Appendable, ? super Object, IOException> after) {
        // Chaining goes through FailableBiConsumerSupport, with this instance as the first step
        // and after as the second.
        return FailableBiConsumerSupport.andThen(this, after);
    }
}
