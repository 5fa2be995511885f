/*
 * Wraps one UncheckedFilterOutputStream as an IORunnable. run passes the stream to a static helper
 * on that class, and asRunnable leaves the conversion to IORunnableAdapters.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class OutputStreamRunnable implements IORunnable {
    public final UncheckedFilterOutputStream stream;

    public OutputStreamRunnable(UncheckedFilterOutputStream stream) {
        this.stream = stream;
    }

    @Override  // org.apache.commons.io.function.IORunnable
    public Runnable asRunnable() {
        return IORunnableAdapters.asRunnable(this);
    }

    @Override
    public final void run() throws IOException {
        UncheckedFilterOutputStream.e(this.stream);
    }
}
