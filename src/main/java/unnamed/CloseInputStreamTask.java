/*
 * Wraps an UncheckedFilterInputStream as an IORunnable: run hands the held stream to
 * UncheckedFilterInputStream.c, and asRunnable builds its plain Runnable view through
 * IoRunnableSupport.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class CloseInputStreamTask implements IORunnable {
    public final UncheckedFilterInputStream stream;

    public CloseInputStreamTask(UncheckedFilterInputStream inputStream) {
        this.stream = inputStream;
    }

    @Override // org.apache.commons.io.function.IORunnable
    public Runnable asRunnable() {
        // Passes this task itself, so the returned Runnable calls back into run below.
        return IoRunnableSupport.asRunnable(this);
    }

    @Override // org.apache.commons.io.function.IORunnable
    public final void run() throws IOException {
        UncheckedFilterInputStream.c(this.stream);
    }
}
