package unnamed;

/**
 * Reads a coordinate typed as text, with a point or a comma as decimal mark.
 */
public class CoordinateParser {

    /**
     * @throws NumberFormatException for text that is no number, NullPointerException for null
     */
    public static double parse(String text) {
        return Double.parseDouble(text.trim().replace(',', '.'));
    }
}
