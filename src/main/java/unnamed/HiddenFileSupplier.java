/*
 * Defers a hidden-file check on one path. get calls HiddenFileFilter.a with the stored filter and
 * path, and the other two methods route through SupplierAdapters.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.function.IOSupplier;

public final class HiddenFileSupplier implements IOSupplier {
    public final HiddenFileFilter filter;
    public final Path path;

    public HiddenFileSupplier(HiddenFileFilter hiddenFileFilter, Path path) {
        this.filter = hiddenFileFilter;
        this.path = path;
    }

    @Override
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override
    public final Object get() throws IOException {
        // The check runs only when get is called, so any IOException surfaces there.
        return HiddenFileFilter.a(this.filter, this.path);
    }

    @Override
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }
}
