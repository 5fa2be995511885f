/*
 * Adapts a left and right ToStringBuilder pair into a Consumer. Each accepted object is cast to
 * Diff and passed, with both builders, to DiffResult.b.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class DiffResultConsumer implements Consumer {
    public final ToStringBuilder right;
    public final ToStringBuilder left;
    public DiffResultConsumer(final ToStringBuilder lhsBuilder, final ToStringBuilder rhsBuilder) {
        this.left = lhsBuilder;
        this.right = rhsBuilder;
    }

    @Override
    public final void accept(final Object diff) {
        // An argument that is not a Diff fails with ClassCastException.
        DiffResult.b(this.left, this.right, (Diff)diff);
    }

    public Consumer andThen(Consumer consumer) {
        // Chaining is delegated to the shared default andThen implementation.
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
