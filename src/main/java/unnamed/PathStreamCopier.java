/*
 * Exposes Files.copy from a Path to an OutputStream as an IOBiFunction, with composition and the
 * BiFunction view supplied by BiFunctionAdapters.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class PathStreamCopier implements IOBiFunction {
    @Override // org.apache.commons.io.function.IOBiFunction
    public IOBiFunction andThen(IOFunction iOFunction) {
        return BiFunctionAdapters.andThen(this, iOFunction);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        // The result is the copied byte count as a boxed Long; the output stream is left open for
        // the caller.
        return Files.copy((Path) obj, (OutputStream) obj2);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public BiFunction asBiFunction() {
        return BiFunctionAdapters.asBiFunction(this);
    }
}
