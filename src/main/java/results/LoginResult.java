package results;

/**
 * Outcome of a sign-in request: the server's JSON answer, or the error that stopped it. A
 * cancelled request carries neither.
 */
public final class LoginResult {
    /** The parsed JSON answer, or null. */
    public final Object response;
    /** Why the request failed, or null on success. */
    public final Object errorMessage;
    public final boolean cancelled;
    private final boolean networkError;

    /**
     * A cancelled result carries neither response nor errorMessage. networkError can only be read
     * through isNetworkError.
     */
    public LoginResult(Object response, Object errorMessage, boolean cancelled, boolean networkError) {
        this.response = response;
        this.errorMessage = errorMessage;
        this.cancelled = cancelled;
        this.networkError = networkError;
    }

    /** True when the request failed because the server could not be reached. */
    public boolean isNetworkError() {
        return networkError;
    }
}
