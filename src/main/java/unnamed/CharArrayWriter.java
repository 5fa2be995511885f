/*
 * Adapts a char array to Commons IO's IOConsumer: each object passed to accept is cast to a Writer
 * and handed, with the stored array, to a static library helper, while andThen and asConsumer
 * forward to static helpers as well.
 */
package unnamed;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class CharArrayWriter implements IOConsumer {
    public final char[] chars;

    public CharArrayWriter(char[] chars) {
        this.chars = chars;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public IOConsumer andThen(IOConsumer consumer) {
        return org.apache.commons.io.function.c.a(this, consumer);
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public Consumer asConsumer() {
        return org.apache.commons.io.function.c.b(this);
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) {
        // A non-Writer argument fails with ClassCastException before the helper is reached.
        FilterCollectionWriter.b(this.chars, (Writer) obj);
    }
}
