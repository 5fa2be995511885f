/*
 * Failure outcome that holds a non-null Throwable and reports it through getError.
 */
package unnamed;

/**
 * Wrapper for error.
 */
final class ErrorWrapper extends Outcome.FailureBase {
    private final Throwable error;

    ErrorWrapper(final Throwable error) {
        // Rejecting null here lets getError, equals and hashCode use error without checks.
        if (error == null) {
            throw new NullPointerException("Null error");
        }
        this.error = error;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality compares errors against any Outcome.FailureBase, not only other ErrorWrapper
        // instances.
        if (o instanceof Outcome.FailureBase) {
            final Outcome.FailureBase other = (Outcome.FailureBase)o;
            return error.equals(other.getError());
        }
        return false;
    }


    @Override
    public int hashCode() {
        // XORs the error's hash with a fixed constant, so wrappers of equal errors hash alike.
        return error.hashCode() ^ 1_000_003;
    }

    @Override
    public String toString() {
        return "ErrorWrapper{" +
                "error=" + error +
                "}";
    }
}
