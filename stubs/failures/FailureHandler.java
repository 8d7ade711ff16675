// Stand-in: a library's failure hook (shrunk); only the unused MediaCallbacks implements it.
package failures;

public interface FailureHandler {
    Object rethrowException(FailureException exception);
}
