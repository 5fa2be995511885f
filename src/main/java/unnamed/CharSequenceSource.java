/*
 * Declares one method for objects that hand out a character sequence on request.
 */
package unnamed;

public interface CharSequenceSource {
    CharSequence getCharSequence();
}
