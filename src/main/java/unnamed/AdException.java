/*
 * Checked exception that carries only a message, with no cause attached.
 */
package unnamed;

public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
