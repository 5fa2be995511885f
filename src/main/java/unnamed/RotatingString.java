/*
 * Holds a string and returns left rotations of it by a given offset.
 */
package unnamed;

public class RotatingString {
	private final String text;

	public RotatingString(String text) {
		this.text = text;
	}

	public final String rotate(int pos) {
		StringBuilder result = new StringBuilder();
		// Negative offsets use their absolute value. For example, with text "abcde", pos 7 or -7
		// gives idx 2 and the result "cdeab". Text must be non-empty, or % throws
		// ArithmeticException.
		int idx = Math.abs(pos) % text.length();

		for (int n = idx; n < text.length(); n++)
			result.append(text.charAt(n));

		for (int n = 0; n < idx; n++)
			result.append(text.charAt(n));

		return result.toString();
	}

}
