package callback;

/**
 * Told when a category download starts and when it ends; result is "1" on success, "0" on
 * failure, with the message of the failure.
 */
public interface LoadCallback {
    void onStart();

    /**
     * result is the text "1" or "0"; message matters on failure.
     */
    void onEnd(String result, String message);
}
