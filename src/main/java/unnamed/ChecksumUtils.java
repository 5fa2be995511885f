package unnamed;

/**
 * Joins the two parts of a value assembled by ChecksumBuilder.
 */
public class ChecksumUtils {

    public static String combine(String first, String second) {
        return first + second;
    }
}
