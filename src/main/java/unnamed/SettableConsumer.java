/*
 * Forwards each value to a listener set through setListener; accept fails through
 * Intrinsics.checkNotNull until one is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public class SettableConsumer<T> implements ValueConsumer<T> {

    private ValueConsumer<T> listener;

    @Override
    public void accept(T t) {
        Intrinsics.checkNotNull(listener, "Listener is not set.");
        this.listener.accept(t);
    }

    public void setListener(ValueConsumer<T> listener) {
        this.listener = listener;
    }
}
