/*
 * Immutable instant that holds milliseconds since the epoch and always uses the UTC ISO
 * chronology. It is built from the current time, from a given millisecond count, or by parsing
 * text.
 */
package unnamed;

import java.io.Serializable;

import org.joda.convert.FromString;

public final class EpochInstant extends AbstractInstant implements ReadableMoment, Serializable
{
    public static final EpochInstant EPOCH;
    private static final long serialVersionUID = 3299096530934209741L;
    private final long millis;
    
    public EpochInstant() {
        this.millis = TimeSource.currentTimeMillis();
    }
    
    /**
     * Joda-Convert annotation that marks this method as the string-to-object factory; it uses the
     * ISO date-time parser.
     */
    @FromString
    public static EpochInstant parse(final String str) {
        return parseWithChronology(str, IsoFormats.dateTimeParser());
    }
    
    public static EpochInstant parseWithChronology(final String str, final TimestampFormatter converter) {
        // Parses into a date-time first, then converts that to an instant.
        return converter.parseDateTime(str).toInstant();
    }
    
    @Override
    public ChronologyBase getChronology() {
        return IsoCalendar.getInstanceUtc();
    }
    
    @Override
    public long getMillis() {
        return this.millis;
    }
    
    @Override
    public EpochInstant toInstant() {
        // Already an instant, so it returns itself.
        return this;
    }
    
    static {
        // Zero milliseconds, the epoch itself.
        EPOCH = new EpochInstant(0L);
    }
    
    public EpochInstant(final long millis) {
        this.millis = millis;
    }
}
