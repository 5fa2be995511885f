/*
 * BiConsumer bound to a StringWriter. accept casts key and value to String and passes them with
 * the writer to TarArchiveOutputStream.a, so other types throw ClassCastException. andThen uses
 * the default chaining.
 */
package unnamed;

import java.util.function.BiConsumer$_CC;

import java.io.StringWriter;
import java.util.function.BiConsumer;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public final class StringWriterConsumer implements BiConsumer {
    public final StringWriter writer;

    public StringWriterConsumer(StringWriter writer) {
        this.writer = writer;
    }

    @Override
    public final void accept(Object key, Object value) {
        TarArchiveOutputStream.a(this.writer, (String) key, (String) value);
    }

    public BiConsumer andThen(BiConsumer after) {
        return BiConsumer$_CC.$default$andThen(this, after);
    }
}
