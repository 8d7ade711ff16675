package auth;

/**
 * Interface that provides a callback for receiving the update check result.
 */
public interface UpdateCallback {

    /**
     * Receives the parsed update info when the update check completes.
     */
    void onUpdateChecked(UpdateInfo updateInfo);
}
