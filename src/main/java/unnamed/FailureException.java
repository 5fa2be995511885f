/*
 * Unchecked exception, created with or without a message.
 */
package unnamed;

public final class FailureException extends RuntimeException {
  public FailureException() {}

  public FailureException(String message) {
    super(message);
  }
}
