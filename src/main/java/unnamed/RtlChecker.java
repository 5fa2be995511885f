package unnamed;

/**
 * Decides the text direction for the range that starts at start and spans count characters.
 */
public interface RtlChecker {
    /**
     * Returns whether the given range of the text is right-to-left.
     *
     * @param text the {@code CharSequence} to be checked
     * @param start start index of content to be checked
     * @param count length of content to be checked
     */
    boolean isRtl(CharSequence text, int start, int count);
}
