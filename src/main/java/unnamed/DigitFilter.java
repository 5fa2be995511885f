/*
 * Keeps only the characters of a string found in an allowed set, in their original order.
 * extractDigits uses the ten ASCII digits, so "a1-b2" becomes "12".
 */
package unnamed;

public class DigitFilter {
    public static String filterChars(String str, String allowedChars) {
        // Null and empty input come back unchanged. A string with no allowed characters yields "".
        if (str == null || str.length() == 0) {
            return str;
        }
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            if (allowedChars.contains(str.charAt(i) + "")) {
                result += str.charAt(i);
            }
        }
        return result;
    }

    public static String extractDigits(String str) {
        return filterChars(str, "0123456789");
    }
}
