package unnamed;

import java.time.Instant;

import java.nio.file.attribute.FileTime;

public final class TimeConverter {
    /**
     * Obtain `FileTime` from `java.time.Instant`.
     *
     * @param instant `Instant` to be converted to a `java.nio.file.attribute.FileTime`
     * @return `FileTime` for the given `Instant`
     */
    public static FileTime toFileTime(Instant instant) {
        return FileTime.from(instant);
    }
}
