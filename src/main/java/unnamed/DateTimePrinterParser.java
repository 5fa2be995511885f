/*
 * Declares an element that parses into an ItemBase, prints from an ItemBase, and estimates the
 * printed length.
 */
package unnamed;

import java.util.Locale;

public interface DateTimePrinterParser {

    int parseInto(ItemBase string, int start, Locale locale);

    void printTo(StringBuffer buf, ItemBase obj, Locale locale);

    int estimatePrintedLength(ItemBase obj, Locale locale);
}
