/*
 * IOSupplier whose get returns the result of IOUtils.a(); asSupplier and getUnchecked pass this
 * object to SupplierAdapters instead of producing a value themselves.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOSupplier;

/**
 * {@link IOSupplier} whose value comes from {@link IOUtils}.
 */
public final class NullSupplier implements IOSupplier {

    @Override
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override
    public final Object get() {
        return IOUtils.a();
    }

    @Override
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }
}
