package unnamed;

import java.io.Serializable;

import org.joda.convert.FromString;

/**
 * An elapsed amount of time.
 */
public final class ElapsedPeriod extends PeriodValues implements ItemBase, Serializable {

    /** Required for serialization support. */
    private static final long serialVersionUID = 741052353876488155L;

    /** A constant representing the zero period. */
    public static final ElapsedPeriod ZERO = new ElapsedPeriod();

    /**
     * Creates a period from the given value.
     *
     * @param values the value to represent
     */
    public ElapsedPeriod(Object values) {
        super(values, null, null);
    }

    /**
     * Creates a zero period.
     */
    public ElapsedPeriod() {
        // ZERO is created through this constructor, so it holds 0L.
        super(0L, null, null);
    }

    /**
     * Parses the specified string with the given formatter.
     *
     * @param text the text to parse
     * @param formatter the formatter to use
     * @return the parsed ElapsedPeriod object
     */
    public static ElapsedPeriod parseWith(String text, PeriodFormatter formatter) {
        // The result is whatever the formatter returns; nothing here checks the text or the
        // result.
        return formatter.parse(text);
    }

    /**
     * Parses the specified string with the default formatter.
     *
     * @param text the text to parse
     * @return the parsed ElapsedPeriod object
     */
    @FromString
    public static ElapsedPeriod parse(final String text) {
        // @FromString lets Joda-Convert build this type from strings through this method, so
        // changing its signature affects that conversion.
        return parseWith(text, ChronologyProvider.getFormatter());
    }
}
