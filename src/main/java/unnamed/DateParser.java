package unnamed;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates of a form are kept as local date-times in the pattern yyyy-MM-dd'T'HH:mm:ss. This reads
 * the usual ISO 8601 shapes (date only, minutes without seconds, fractions, a space instead of
 * 'T', a trailing zone) into that pattern. A zone is dropped: the wall-clock time is kept.
 */
public class DateParser {

    private static final DateTimeFormatter PATTERN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private static final Pattern FORMATTED = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}");

    private static final Pattern ISO = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,]\\d+)?)?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    public static boolean isFormatted(String date) {
        return date != null && FORMATTED.matcher(date).matches() && format(date) != null;
    }

    /**
     * The date in the form's pattern, or null when it is null, empty or not a date.
     */
    public static String format(String date) {
        LocalDateTime value = read(date);
        return value == null ? null : PATTERN.format(value);
    }

    /**
     * As format(date); withOffset adds the device zone's offset at that time ("+02:00", "Z"), as
     * services that want a zoned date-time expect.
     */
    public static String format(String date, boolean withOffset) {
        String formatted = format(date);
        if (formatted == null || !withOffset) return formatted;
        ZoneOffset offset = read(formatted).atZone(ZoneId.systemDefault()).getOffset();
        return formatted + offset.getId();
    }

    private static LocalDateTime read(String date) {
        if (date == null) return null;
        Matcher m = ISO.matcher(date.trim());
        if (!m.matches()) return null;
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                    m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
