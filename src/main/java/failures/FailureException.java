package failures;

/** A failure carried through code that cannot declare checked exceptions. */
public final class FailureException extends Exception {
    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
