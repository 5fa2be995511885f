/*
 * Formats epoch milliseconds as a fourteen-digit UTC timestamp.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A time as "yyyyMMddHHmmss" in UTC.
 */
public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    public final String format(long time) {
        // A new formatter is made for each call, and Locale.US keeps the digits ASCII; for
        // example, 0 gives 19700101000000.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
