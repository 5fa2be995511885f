/*
 * IOTriFunction that reads a file's attributes through Files.readAttributes, taking the path, the
 * attributes class and the link options as its three arguments. andThen wraps this instance
 * through IoTriFunctions.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class ReadAttributesFunction implements IOTriFunction {
    @Override // org.apache.commons.io.function.IOTriFunction
    public IOTriFunction andThen(IOFunction afterFunction) {
        return IoTriFunctions.andThen(this, afterFunction);
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public final Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The third argument must be a LinkOption array. Passing NOFOLLOW_LINKS reads a symbolic
        // link itself, and an empty array follows links.
        return Files.readAttributes((Path) obj, (Class) obj2, (LinkOption[]) obj3);
    }
}
