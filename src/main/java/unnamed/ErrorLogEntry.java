/*
 * Wraps one logged error, made of a Bundle of details, a timestamp in epoch milliseconds and an
 * occurrence count, and renders it as text. compareTo orders entries highest priority first, where
 * priority is a type weight resolved lazily from the bundle's type string plus the count.
 * formatHeader shows the count and time, and formatLines shows one line per bundle key, with line_
 * keys sorted by LineKeyComparator and numbered.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ErrorLogEntry implements Comparable<ErrorLogEntry> {
    /**
     * Null until the first resolveType call and then holds the type weight, so only the count part
     * of the priority changes afterwards.
     */
    private Integer cachedType;
    private final Bundle bundle;
    private int count;
    private final long timestamp;

    public ErrorLogEntry(Bundle bundle, long timestamp) {
        super();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.bundle = bundle;
        this.timestamp = timestamp;
        this.count = 1;
    }

    // Weight of the entry's type plus the number of occurrences.
    private final Integer resolveType() {
        Integer one = 1;
        Integer two = 2;
        // Matching ignores case, so CRASH and crash both weigh 100; a missing or unmatched type,
        // or a failure reading it, falls to 0 below.
        if (this.cachedType == null) {
            try {
                String type = this.bundle.getString("type");
                if (type != null) {
                    if (kotlin.text.StringsKt.equals(type, "ads", true)) {
                        this.cachedType = one;
                    } else if (kotlin.text.StringsKt.equals(type, "sdk", true)) {
                        this.cachedType = two;
                    } else if (kotlin.text.StringsKt.equals(type, "crash", true)) {
                        this.cachedType = 100;
                    } else if (kotlin.text.StringsKt.equals(type, "error", true)) {
                        this.cachedType = two;
                    } else if (kotlin.text.StringsKt.equals(type, "warning", true)) {
                        this.cachedType = 0;
                    } else if (kotlin.text.StringsKt.equals(type, "configuration", true)) {
                        this.cachedType = one;
                    }
                }
            } catch (Throwable ignored) {}
        }

        if (this.cachedType == null) this.cachedType = 0;

        Integer cached = this.cachedType;
        Intrinsics.checkNotNull(cached);

        // For example, a crash seen once gives 101 and a warning seen three times gives 3.
        return cached + this.count;
    }

    @Override
    public int compareTo(ErrorLogEntry other) {
        if (other == null) return -1;

        Integer otherType = other.resolveType();
        Intrinsics.checkNotNull(otherType);
        int otherPriority = otherType.intValue();
        Integer ownType = this.resolveType();
        Intrinsics.checkNotNull(ownType);
        // Comparing other against this reverses the natural order, so an ascending sort puts the
        // 101 entry before the 3 entry; a null other gives -1.
        return Integer.compare(otherPriority, ownType.intValue());
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final int getCount() {
        return this.count;
    }

    public final String[] formatLines() {
        ArrayList<String> lines = new ArrayList<>();
        try {
            // Keys are copied so sorting leaves the bundle alone. Non-line keys come first in the
            // bundle's own order, because Collections.sort is stable and the comparator treats
            // them as equal.
            ArrayList<String> keys = new ArrayList<>(this.bundle.keySet());

            Collections.sort(keys, new LineKeyComparator());
            Iterator<String> iterator = keys.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
            // Counts line_ keys in sorted order, independent of the number in the key, so line_3
            // and line_7 print as |01| and |02|.
            int lineNumber = 1;
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    Object value = this.bundle.get(key);
                    if (kotlin.text.StringsKt.startsWith(key, "line_", false)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append('|');
                        // Pads to two digits only below 10, so 9 gives 09 and 12 stays 12.
                        builder.append(lineNumber < 10 ? "0" : "");
                        builder.append(lineNumber);
                        builder.append("|   ");
                        String text = String.valueOf(value);
                        // Trim characters up to ' ' from both ends.
                        int end = text.length() - 1;
                        boolean startFound = false;

                        int start = 0;
                        while (start <= end) {
                            // The first phase moves start past chars at or below 32; once a
                            // non-blank char is found, the second phase moves end back. An
                            // all-blank value ends with start past end and gives an empty string,
                            // and "  ab \n" gives "ab".
                            boolean isBlank = Intrinsics.compare(text.charAt(startFound ? end : start), 32) <= 0;
                            if (startFound) {
                                if (isBlank == false)
                                    break;

                                --end;
                            } else if (isBlank) {
                                ++start;
                            } else {
                                startFound = true;
                            }
                        }

                        builder.append(text.subSequence(start, end + 1).toString());
                        lines.add(builder.toString());
                        ++lineNumber;
                        continue;
                    }

                    // A non-line key prints as key: value, and a null value shows as null through
                    // string concatenation.
                    lines.add(key + ": " + value);
                } catch (Throwable ignored) {
                    lines.add(key + ": ERROR");
                }
            }
        } catch (Throwable ignored) {
        }

        // If listing or sorting the keys fails, the lines gathered so far are returned, possibly
        // none.
        return lines.toArray(new String[0]);
    }

    public final String formatHeader() {
        StringBuilder builder;

        builder = new StringBuilder();
        try {
            Date date = new Date(this.timestamp);
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
            // Produces Error (count)[dd/MM/yyyy HH:mm] followed by a newline, with the time in the
            // default time zone; on failure, whatever was appended is returned.
            builder.append("Error (" + this.count + ")[");
            builder.append(format.format(date));
            builder.append("]\n");
        } catch (Throwable th) {
        }

        String header = builder.toString();
        Intrinsics.checkNotNullExpressionValue(header, "toString(...)");
        return header;
    }

    /**
     * Returns this for chaining, and the added amount feeds the next priority computation.
     */
    public final ErrorLogEntry addCount(int amount) {
        this.count += amount;
        return this;
    }
}
