package listeners;

/**
 * Told when a server request starts and when it ends: result is "1" when the server answered,
 * success "1" when it accepted the request, with the server's message.
 */
public interface LoadCallback3 {
    void onStart();

    /**
     * All three are text; compare result and success with "1" as strings.
     */
    void onResult(String result, String success, String message);
}
