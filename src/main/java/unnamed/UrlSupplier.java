/*
 * IOSupplier that opens a new input stream from the stored URL on each get call, so the caller
 * must close each stream it receives. asSupplier and getUnchecked pass this instance to
 * SupplierAdapters.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOSupplier;

public final class UrlSupplier implements IOSupplier {
    public final URL url;

    public UrlSupplier(URL url) {
        this.url = url;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        return this.url.openStream();
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }
}
