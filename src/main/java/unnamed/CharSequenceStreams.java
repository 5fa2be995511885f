/*
 * Turns a CharSequence into an IntStream of Unicode code points, so a surrogate pair yields one
 * value.
 */
package unnamed;

import java.util.stream.IntStream;

public final class CharSequenceStreams {

    public static IntStream toIntStream(CharSequence cs) {
        return cs.codePoints();
    }
}
