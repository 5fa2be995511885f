/*
 * Turns an IOIterator into an IOSupplier: each get call takes the iterator's next element, so
 * successive calls return successive elements and use up the iterator. Conversion to a plain
 * Supplier and unchecked access are handed to SupplierAdapters.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IOSupplier;

public final class IteratorSupplier implements IOSupplier {
    public final IOIterator iterator;

    public IteratorSupplier(IOIterator iOIterator) {
        this.iterator = iOIterator;
    }

    @Override
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override
    public final Object get() throws IOException {
        return this.iterator.next();
    }

    @Override
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }
}
