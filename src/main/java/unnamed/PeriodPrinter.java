/*
 * Contract for printers that estimate output length and append either a FieldRuleList or a long
 * value.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

interface PeriodPrinter {
    int estimatePrintedLength();

    void print(Appendable appendable, FieldRuleList periodRule, Locale locale) throws IOException;

    void printLong(Appendable appendable, long period, ChronologyBase chrono, int position, TimeZoneBase timeZone, Locale locale) throws IOException;
}
