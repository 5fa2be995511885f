/*
 * IOTriFunction that writes a byte array to a Path with the given open options through Files.write
 * and returns that path; andThen forwards to IoTriFunctions.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class PathBytesWriter implements IOTriFunction {
    @Override // org.apache.commons.io.function.IOTriFunction
    public IOTriFunction andThen(IOFunction function) {
        return IoTriFunctions.andThen(this, function);
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public final Object apply(Object path, Object bytes, Object options) throws IOException {
        // With an empty options array, Files.write creates the file or truncates it; an
        // IOException from the write propagates.
        return Files.write((Path) path, (byte[]) bytes, (OpenOption[]) options);
    }
}
