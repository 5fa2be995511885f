/*
 * Holds two File objects and, when asked for a boolean, passes them to FileUtils.r in source,
 * destination order; an IOException from that call propagates out of getAsBoolean, and
 * asBooleanSupplier adapts this to a plain BooleanSupplier through BooleanSuppliers.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileContentsEqualSupplier implements IOBooleanSupplier {
    public final File source;
    public final File destination;

    public FileContentsEqualSupplier(File file, File file2) {
        this.source = file;
        this.destination = file2;
    }

    @Override
    public BooleanSupplier asBooleanSupplier() {
        return BooleanSuppliers.asBooleanSupplier(this);
    }

    @Override
    public final boolean getAsBoolean() throws IOException {
        return FileUtils.r(this.source, this.destination);
    }
}
