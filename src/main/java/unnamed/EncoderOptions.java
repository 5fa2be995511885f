package unnamed;

/**
 * How PassEncoder lays out the file.
 */
public class EncoderOptions {
    private final boolean pretty;

    public EncoderOptions(boolean pretty) {
        this.pretty = pretty;
    }

    /** Indented, for a file a person may open. */
    public static EncoderOptions defaultOptions() {
        return new EncoderOptions(true);
    }

    public boolean isPretty() {
        return pretty;
    }
}
