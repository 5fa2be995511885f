/*
 * Supplies an object built from a byte range. Each call to get passes the stored array, offset and
 * length to UnsynchronizedByteArrayOutputStream.b. The array is kept by reference, so any writes
 * made to it before get are seen. asSupplier and getUnchecked both delegate to IOSuppliers.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public final class ByteArraySupplier implements IOSupplier {

    public ByteArraySupplier(final byte[] bArr, final int i, final int i2) {
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public java.util.function.Supplier asSupplier() {
        return IOSuppliers.asSupplier(this);
    }

    @Override
    public final Object get() throws IOException {
        return UnsynchronizedByteArrayOutputStream.b(this.bytes, this.offset, this.length);
    }

    @Override
    public Object getUnchecked() {
        return IOSuppliers.getUnchecked(this);
    }

    public final byte[] bytes;

    public final int length;

    public final int offset;
}
