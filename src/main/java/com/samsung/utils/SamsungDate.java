package com.samsung.utils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * An instant in epoch millis plus its offset as text "UTC±HH:MM".
 */
public class SamsungDate {

    private final long millis;

    private final String utcOffset;

    public SamsungDate(long millis, String utcOffset) {
        this.millis = millis;
        this.utcOffset = utcOffset;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public long getMillis() {
        return millis;
    }

    /**
     * Current instant, with the offset that UTC has at that moment.
     */
    public static SamsungDate now() {
        DateTime now = new DateTime().withZone(DateTimeZone.UTC);

        DateTimeZone tz = now.getZone();

        int offsetMillis = tz.getOffset(now.getMillis());

        // Division truncates toward zero. 19800000 ms gives 5 hours and 330 % 60 = 30 minutes, so
        // "UTC+05:30".
        int offsetHours = offsetMillis / 3600000;
        int offsetMinutes = Math.abs((offsetMillis / 60000) % 60); // abs para evitar negativos cuando hay huso con decimales (zonas no "enteras")

        StringBuilder utcSorprendente = new StringBuilder()
                .append("UTC")
                .append(offsetHours >= 0 ? "+" : "-")
                .append(String.format("%02d", Math.abs(offsetHours)))
                .append(":")
                .append(String.format("%02d", offsetMinutes));

        return new SamsungDate(now.getMillis(), utcSorprendente.toString());
    }

    /**
     * The text must match yyyy-MM-dd'T'HH:mm:ss with no zone. It is read as local time in the
     * default zone. The offset written is that of UTC, not of the zone used to read the
     * text.
     */
    public static SamsungDate parse(String fechaAComprobar) {
        DateTime date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(DateTimeZone.getDefault())
                .parseDateTime(fechaAComprobar)
                .withZone(DateTimeZone.UTC);

        DateTimeZone tz = date.getZone();

        int offsetMillis = tz.getOffset(date.getMillis());

        // -12600000 ms gives -3 hours and -210 % 60 = -30, which abs turns into 30, so
        // "UTC-03:30".
        int offsetHours = offsetMillis / 3600000;
        int offsetMinutes = Math.abs((offsetMillis / 60000) % 60); // abs para evitar negativos cuando hay huso con decimales (zonas no "enteras")

        StringBuilder utcSorprendente = new StringBuilder()
                .append("UTC")
                .append(offsetHours >= 0 ? "+" : "-")
                .append(String.format("%02d", Math.abs(offsetHours)))
                .append(":")
                .append(String.format("%02d", offsetMinutes));

        return new SamsungDate(date.getMillis(), utcSorprendente.toString());
    }

    /**
     * Keeps the instant of date and gives the UTC offset at that instant.
     */
    public static SamsungDate fromDate(Date date) {
        DateTime newDate = new DateTime(date).withZone(DateTimeZone.UTC);

        DateTimeZone tz = newDate.getZone();

        int offsetMillis = tz.getOffset(newDate.getMillis());

        int offsetHours = offsetMillis / 3600000;
        int offsetMinutes = Math.abs((offsetMillis / 60000) % 60); // abs para evitar negativos cuando hay huso con decimales (zonas no "enteras")

        StringBuilder utcSorprendente = new StringBuilder()
                .append("UTC")
                .append(offsetHours >= 0 ? "+" : "-")
                .append(String.format("%02d", Math.abs(offsetHours)))
                .append(":")
                .append(String.format("%02d", offsetMinutes));

        return new SamsungDate(newDate.getMillis(), utcSorprendente.toString());
    }
}
