/*
 * Adapts a CharSequenceInputStream.Builder to the IOSupplier interface: get hands the held builder
 * to CharSequenceInputStream.a on each call, and the plain and unchecked supplier views route back
 * through SupplierAdapters to this object.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.CharSequenceInputStream;

public final class CharSequenceStreamSupplier implements IOSupplier {
    public CharSequenceStreamSupplier(CharSequenceInputStream.Builder builder) {
        this.builder = builder;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Supplier asSupplier() {
        return SupplierAdapters.asSupplier(this);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        Object stream;
        // Each call passes the same builder again, and nothing from an earlier call is kept here.
        stream = CharSequenceInputStream.a(CharSequenceStreamSupplier.this.builder);
        return stream;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object getUnchecked() {
        return SupplierAdapters.getUnchecked(this);
    }

    public final CharSequenceInputStream.Builder builder;
}
