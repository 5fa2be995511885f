/*
 * Orders bundle keys for ErrorLogEntry.formatLines. Keys without the line_ prefix sort before
 * line_ keys, and two line_ keys compare by the integer between the first line_ and the first
 * colon after it. Each key is split with Kotlin regexes, and trailing empty parts are trimmed by
 * hand before indexing. Any failure while parsing falls back to hasLineNumber, so numbered keys
 * come before unparsable ones and two unparsable keys compare as plain strings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public final class LineKeyComparator implements Comparator<String> {
    LineKeyComparator() {
        super();
    }

    @Override
    public int compare(String o1, String o2) {
        Collection<String> result;
        Collection<String> result1;
        ListIterator<String> iterator;
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        try {
            boolean bothLines = kotlin.text.StringsKt.startsWith(o1, "line_", false)
                    && kotlin.text.StringsKt.startsWith(o2, "line_", false);

            // With exactly one line key, that key sorts after the other. With neither, the keys
            // compare as equal.
            if (!bothLines) {
                // Only the sign of 2 and -2 matters to Collections.sort.
                if (kotlin.text.StringsKt.startsWith(o1, "line_", false)) {
                    return 2;
                }

                if (kotlin.text.StringsKt.startsWith(o2, "line_", false)) {
                    return -2;
                }

                return 0;
            }

            // Each split drops trailing empty parts before the part is read.
            List<String> firstParts = new kotlin.text.Regex("line_").split(o1, 0);
            // Walking back from the end, the loop finds the last non-empty part and keeps every
            // part up to it; if all parts are empty, result stays null and becomes an empty list.
            // For line_7, the parts are an empty string and 7, and both are kept.
            result = null;
            if (firstParts.isEmpty() == false) {
                iterator = firstParts.listIterator(firstParts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        result = kotlin.collections.CollectionsKt.take(firstParts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (result == null) {
                result = kotlin.collections.CollectionsKt.emptyList();
            }
            // Index 1 is the text after the first line_ prefix. A key that is just line_ has no
            // second part, so indexing throws and the catch sorts it after numbered keys.
            String firstRest = result.toArray(new String[0])[1];

            // The same trimming runs on the colon split, so trailing empty parts after a final
            // colon are dropped.
            List<String> firstNumberParts = new kotlin.text.Regex(":").split(firstRest, 0);
            result1 = null;
            if (firstNumberParts.isEmpty() == false) {
                iterator = firstNumberParts.listIterator(firstNumberParts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        result1 = kotlin.collections.CollectionsKt.take(firstNumberParts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (result1 == null) {
                result1 = kotlin.collections.CollectionsKt.emptyList();
            }
            // Only the text before the first colon is parsed, so "line_12:abc" gives 12. A
            // non-numeric part throws and the catch sorts it after numbered keys.
            int firstLine = Integer.parseInt(result1.toArray(new String[0])[0]);

            // The second key goes through the same two splits and trims.
            List<String> secondParts = new kotlin.text.Regex("line_").split(o2, 0);
            result = null;
            if (secondParts.isEmpty() == false) {
                iterator = secondParts.listIterator(secondParts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        result = kotlin.collections.CollectionsKt.take(secondParts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (result == null) {
                result = kotlin.collections.CollectionsKt.emptyList();
            }
            String secondRest = result.toArray(new String[0])[1];

            List<String> secondNumberParts = new kotlin.text.Regex(":").split(secondRest, 0);
            result1 = null;
            if (secondNumberParts.isEmpty() == false) {
                iterator = secondNumberParts.listIterator(secondNumberParts.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        result1 = kotlin.collections.CollectionsKt.take(secondNumberParts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (result1 == null) {
                result1 = kotlin.collections.CollectionsKt.emptyList();
            }
            int secondLine = Integer.parseInt(result1.toArray(new String[0])[0]);
            // For line_12:abc against line_3, this compares 12 with 3 and returns a positive
            // value.
            return Integer.compare(firstLine, secondLine);
        } catch (Throwable e) {
            // Reached only with two line_ keys, because the prefix check returns before any
            // parsing, so hasLineNumber always finds the prefix to drop. For line_x against
            // line_5, only line_5 has a number, giving 1.
            boolean firstValid = hasLineNumber(o1);
            boolean secondValid = hasLineNumber(o2);
            if (firstValid != secondValid) {
                return firstValid ? -1 : 1;
            }
            // When both or neither have a number, natural string order decides, so line_a sorts
            // before line_b.
            return o1.compareTo(o2);
        }

    }

    /**
     * Takes the text after the prefix, up to the next line_ and the first colon. Java split with
     * -1 keeps empty parts, so a bare line_ leaves an empty string and returns false.
     */
    private static boolean hasLineNumber(String key) {
        String rest = key.substring("line_".length()).split("line_", -1)[0].split(":", -1)[0];
        try {
            Integer.parseInt(rest);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
