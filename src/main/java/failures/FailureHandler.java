package failures;

/** Decides what happens to a failure; it may rethrow it. */
public interface FailureHandler {
    Object rethrowException(FailureException exception);
}
