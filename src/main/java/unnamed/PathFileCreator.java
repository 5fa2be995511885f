/*
 * Exposes Files.createFile as an IOBiFunction taking a Path and a FileAttribute array; composition
 * and the plain BiFunction view are built by BiFunctionAdapters from this object.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class PathFileCreator implements IOBiFunction {
    @Override // org.apache.commons.io.function.IOBiFunction
    public IOBiFunction andThen(IOFunction iOFunction) {
        return BiFunctionAdapters.andThen(this, iOFunction);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        // Returns the created path; an existing file makes it throw FileAlreadyExistsException
        // instead of being overwritten.
        return Files.createFile((Path) obj, (FileAttribute[]) obj2);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public BiFunction asBiFunction() {
        return BiFunctionAdapters.asBiFunction(this);
    }
}
