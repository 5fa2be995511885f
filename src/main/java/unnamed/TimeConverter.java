package unnamed;

import java.time.Instant;
import java.time.TimeConversions;

import java.nio.file.attribute.FileTime;

public final class TimeConverter {
    /**
     * Obtain `FileTime` from `java.time.Instant`.
     *
     * @param instant `Instant` to be converted to a `java.nio.file.attribute.FileTime`
     * @return `FileTime` for the given `Instant`
     */
    public static FileTime toFileTime(Instant instant) {
        // FileTime.from accepts only a java.time.Instant, so the backported Instant is converted
        // first.
        return FileTime.from(TimeConversions.convert(instant));
    }
}
