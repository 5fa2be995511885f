/*
 * Bundles a byte slice (array, offset, length) as an IOConsumer of ObservableInputStream
 * observers. accept passes that slice and the observer to ObservableInputStream.c, and andThen and
 * asConsumer delegate to static helpers in org.apache.commons.io.function.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ByteArrayConsumer implements IOConsumer<ObservableInputStream.Observer> {

    /**
     * The array is kept by reference, and offset and length are not checked against it here.
     */
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteArrayConsumer(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void accept(ObservableInputStream.Observer observer) {
        ObservableInputStream.c(this.data, this.offset, this.length, observer);
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return org.apache.commons.io.function.c.a(this, after);
    }

    @Override
    public Consumer asConsumer() {
        return org.apache.commons.io.function.c.b(this);
    }

}
