/*
 * Consumer bound to one FileAlterationObserver. Each accepted object is cast to FileEntry and
 * passed with the observer to FileAlterationObserver.a, so a non-FileEntry argument throws
 * ClassCastException. andThen uses the shared default implementation.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class FileEntryConsumer implements Consumer {
    public final FileAlterationObserver observer;

    public FileEntryConsumer(FileAlterationObserver fileAlterationObserver) {
        this.observer = fileAlterationObserver;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        FileAlterationObserver.a(this.observer, (FileEntry) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
