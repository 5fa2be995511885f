/*
 * IntConsumer that appends each accepted int to the IntList it holds; andThen just uses the
 * interface's default chaining.
 */
package unnamed;

import java.util.function.IntConsumer;

import org.apache.commons.compress.harmony.pack200.IntList;

public final class IntListAppender implements IntConsumer {
    public final IntList list;

    public IntListAppender(IntList list) {
        this.list = list;
    }

    public IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer.super.andThen(intConsumer);
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        this.list.add(i);
    }
}
