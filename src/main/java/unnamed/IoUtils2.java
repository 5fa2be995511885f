/*
 * Reading CloseableConsumer.CLOSING_CONSUMER in the static block makes loading this class
 * initialize CloseableConsumer as well.
 */
package unnamed;

import java.io.Closeable;

import org.apache.commons.compress.archivers.examples.CloseableConsumer;

public final class IoUtils2 {
    static {
        CloseableConsumer consumer = CloseableConsumer.CLOSING_CONSUMER;
    }

    // Does nothing.
    public static void closeQuietly(Closeable closeable) {
    }
}
