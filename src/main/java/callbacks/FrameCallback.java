package callbacks;

/**
 * Told how the handling of one HTTP frame ended: onSuccess with the transfer's result, or onError
 * with a code (1 bad frame, 3 rejected, 4 transfer failed) and a message.
 */
public interface FrameCallback {

    void onSuccess(Object result);

    /**
     * Callers branch on code rather than on the message text.
     */
    void onError(int code, String message);
}
