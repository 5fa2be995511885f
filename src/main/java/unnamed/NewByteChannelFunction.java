/*
 * Opens a byte channel with Files.newByteChannel, taking a Path and an array of open options as
 * its two arguments, so it fits where an IOBiFunction is expected.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class NewByteChannelFunction implements IOBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so wrong types throw ClassCastException; an empty option array
        // opens for reading, and an IOException from opening propagates.
        return Files.newByteChannel((Path) obj, (OpenOption[]) obj2);
    }

    @Override
    public IOBiFunction andThen(IOFunction function) {
        return BiFunctionAdapters.andThen(this, function);
    }

    @Override
    public BiFunction asBiFunction() {
        return BiFunctionAdapters.asBiFunction(this);
    }
}
