/*
 * Provides static guards that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException with String.valueOf of the message, so a null message gives the text
 * "null". It also provides a null-safe equality check.
 */
package unnamed;

public final class Preconditions2 {

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the reference unchanged, so the check can wrap an assignment or argument inline.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Two nulls count as equal, a null and a non-null do not, and otherwise the result is
     * a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }
}
