/*
 * IOSupplier that pairs an IOFunction with a Supplier and passes both to
 * IOFunctionAdapters.applyToSupplier on each get(), so nothing is computed at construction.
 * asSupplier and getUnchecked hand this object to the matching SupplierAdapters methods.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class FunctionSupplier implements IOSupplier {
    public final IOFunction function;
    public final Supplier supplier;

    public FunctionSupplier(IOFunction function, Supplier supplier) {
        this.function = function;
        this.supplier = supplier;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        return IOFunctionAdapters.applyToSupplier(this.function, this.supplier);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }
}
