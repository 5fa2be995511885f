package es.torrivex.utils.constants;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Builds text one character at a time from the native library. Callers chain appendSegment calls
 * and read the result with getText.
 */
public final class TextC {
    /**
     * Starts empty, and each append adds exactly one char. After three appends on a fresh
     * instance, the length is 3.
     */
    public String buffer = "";

    public static final Companion companion = new Companion(null);

    static {
        // Runs once, when the class is initialised. If "textc" cannot be loaded, initialisation
        // fails and no TextC can be used.
        System.loadLibrary("textc");
    }

    // Looks up one character of the text in the native library.
    private final native char n(int position);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TextC create() {
            // Each call gives a new instance with an empty buffer, so text from separate builds
            // never mixes.
            return new TextC(null);
        }

        public Companion() {}
    }

    public TextC() {}

    public TextC(DefaultConstructorMarker marker) {
        this();
    }

    public final TextC appendSegment01() {
        // Appends the char for one fixed position. The order of the calls sets the order of the
        // characters, so calling 02 before 01 swaps those two characters.
        this.buffer += n(34771);
        return this;
    }

    public final TextC appendSegment02() {
        this.buffer += n(55344);
        return this;
    }

    public final TextC appendSegment03() {
        this.buffer += n(55943);
        return this;
    }

    public final TextC appendSegment04() {
        this.buffer += n(54732);
        return this;
    }

    public final TextC appendSegment05() {
        this.buffer += n(57176);
        return this;
    }

    public final TextC appendSegment06() {
        this.buffer += n(12326);
        return this;
    }

    public final TextC appendSegment07() {
        this.buffer += n(14318);
        return this;
    }

    public final TextC appendSegment08() {
        this.buffer += n(61629);
        return this;
    }

    public final TextC appendSegment09() {
        this.buffer += n(17353);
        return this;
    }

    public final String getText() {
        // Returns the text built so far. The buffer is not reset, so later appends continue it.
        return this.buffer;
    }

    public final TextC appendSegment10() {
        this.buffer += n(2018);
        return this;
    }

    public final TextC appendSegment11() {
        this.buffer += n(56320);
        return this;
    }

    public final TextC appendSegment12() {
        this.buffer += n(55579);
        return this;
    }

    public final TextC appendSegment13() {
        this.buffer += n(58664);
        return this;
    }

    public final TextC appendSegment14() {
        this.buffer += n(55928);
        return this;
    }

    public final TextC appendSegment15() {
        this.buffer += n(46297);
        return this;
    }

    public final TextC appendSegment16() {
        this.buffer += n(47520);
        return this;
    }

    public final TextC appendSegment17() {
        this.buffer += n(7735);
        return this;
    }

    public final TextC appendSegment18() {
        this.buffer += n(21676);
        return this;
    }

    public final TextC appendSegment19() {
        this.buffer += n(59425);
        return this;
    }

    public final TextC appendSegment20() {
        this.buffer += n(40221);
        return this;
    }

    public final TextC appendSegment21() {
        this.buffer += n(37115);
        return this;
    }

    public final TextC appendSegment22() {
        this.buffer += n(29959);
        return this;
    }

    public final TextC appendSegment23() {
        this.buffer += n(48693);
        return this;
    }

    public static final int chunkSize = 8;
}
