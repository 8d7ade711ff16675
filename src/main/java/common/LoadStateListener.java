package common;

/**
 * Told how an image load ended.
 */
public interface LoadStateListener {
    void onSuccess();

    /**
     * No cause is passed; only the outcome is reported.
     */
    void onError();
}
