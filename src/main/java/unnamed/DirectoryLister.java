/*
 * Opens a directory listing stream with Files.list and rethrows any IOException unchanged without
 * declaring it. The stream holds an open directory handle, so callers should close it.
 */
package unnamed;

import java.util.stream.Stream;

import java.nio.file.Files;
import java.nio.file.Path;

public final class DirectoryLister {
    public static Stream list(Path path) {
        try {
            return Files.list(path);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
