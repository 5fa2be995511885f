package com.samsung.utils;

import java.util.Date;

import unnamed.DateFormatter;
import unnamed.DateTimeValue;
import unnamed.TimeZoneBase;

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
     * Current instant, with the offset that REFERENCE_ZONE has at that moment.
     */
    public static SamsungDate now() {
        DateTimeValue now = new DateTimeValue().withZone(TimeZoneBase.REFERENCE_ZONE);

        TimeZoneBase tz = now.getZone();

        int offsetMillis = tz.getOffset(now);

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
     * default zone. The offset written is that of REFERENCE_ZONE, not of the zone used to read the
     * text.
     */
    public static SamsungDate parse(String fechaAComprobar) {
        DateTimeValue date = DateFormatter.forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(TimeZoneBase.getDefault())
                .parseDateTime(fechaAComprobar)
                .withZone(TimeZoneBase.REFERENCE_ZONE);

        TimeZoneBase tz = date.getZone();

        int offsetMillis = tz.getOffset(date);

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
     * Keeps the instant of date and gives the REFERENCE_ZONE offset at that instant.
     */
    public static SamsungDate fromDate(Date date) {
        DateTimeValue newDate = new DateTimeValue(date).withZone(TimeZoneBase.REFERENCE_ZONE);

        TimeZoneBase tz = newDate.getZone();

        int offsetMillis = tz.getOffset(newDate);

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
