package auth;

import common.LoginResult;

/**
 * Interface that provides a callback for receiving a {@link LoginResult}.
 */
public interface UpdateResultListener {

    /**
     * Called with the login result once it is available.
     */
    void onResult(LoginResult result);
}
