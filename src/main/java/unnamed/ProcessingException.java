/*
 * BaseException subtype built from a message, with or without a cause.
 */
package unnamed;

public class ProcessingException extends BaseException {
    public ProcessingException(String msg) {
        super(msg);
    }

    public ProcessingException(String msg, Throwable t) {
        super(msg, t);
    }
}
