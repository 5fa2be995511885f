package unnamed;

import java.util.stream.IntStream;
import java.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams {

    public static IntStream toIntStream(CharSequence cs) {
        // Yields whole code points, so a surrogate pair is one element.
        return IntStream$VivifiedWrapper.convert(cs.codePoints());
    }
}
