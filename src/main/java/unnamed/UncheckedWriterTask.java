/*
 * Wraps an UncheckedFilterWriter as an IORunnable: run hands the held writer to
 * UncheckedFilterWriter.n, and asRunnable builds its plain Runnable view through
 * IoRunnableSupport.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class UncheckedWriterTask implements IORunnable {
    public final UncheckedFilterWriter writer;

    public UncheckedWriterTask(UncheckedFilterWriter writer) {
        this.writer = writer;
    }

    @Override // org.apache.commons.io.function.IORunnable
    public Runnable asRunnable() {
        // Passes this task itself, so the returned Runnable calls back into run below.
        return IoRunnableSupport.asRunnable(this);
    }

    @Override // org.apache.commons.io.function.IORunnable
    public final void run() throws IOException {
        UncheckedFilterWriter.n(this.writer);
    }
}
