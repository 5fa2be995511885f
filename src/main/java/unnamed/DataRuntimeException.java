/*
 * Unchecked exception built from a message alone, with no cause.
 */
package unnamed;

public class DataRuntimeException extends RuntimeException {
    public DataRuntimeException(String msg) {
        super(msg);
    }
}
