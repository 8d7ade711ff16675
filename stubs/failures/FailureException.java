// Stand-in: a library's checked failure (shrunk); only the unused MediaCallbacks handles it.
package failures;

public final class FailureException extends Exception {
    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
