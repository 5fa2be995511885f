/*
 * Adapts an IOSpliterator to an IOSupplier. Each call to get returns the result of trySplit, so
 * repeated calls keep splitting the same spliterator.
 */
package unnamed;

import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class SpliteratorSupplier implements IOSupplier {

    @Override
    public java.util.function.Supplier asSupplier() {
        return IOSuppliers.asSupplier(this);
    }

    @Override
    public final Object get() {
        // The result can be null when the spliterator declines to split.
        return this.spliterator.trySplit();
    }

    @Override
    public Object getUnchecked() {
        return IOSuppliers.getUnchecked(this);
    }

    public SpliteratorSupplier(final IOSpliterator iOSpliterator){
        this.spliterator=iOSpliterator;
    }
    public final IOSpliterator spliterator;
}
