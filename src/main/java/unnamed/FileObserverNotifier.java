/*
 * Consumer that casts each element to a Commons IO FileAlterationObserver and calls checkAndNotify
 * on it. Any other type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationObserver;

public final class FileObserverNotifier implements Consumer {
    @Override
    public final void accept(Object observer) {
        ((FileAlterationObserver)observer).checkAndNotify();
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
