package unnamed;

/**
 * Outcome of a wallet save step: OK, ERROR, or INVALID_ID when the id is already taken and a new
 * one must be tried.
 */
public enum ResultCode {
    OK,
    ERROR,
    INVALID_ID
}
