package callback;

import items.UserInfo;
import items.ServerInfo;

/**
 * Told when a login request ends: result is "1" on success, with the account's credentials, the
 * session details and a last text (from the login task, the allowed output formats). It is the
 * home screens' form of the login task's listener: the task's end is handed on to onLogin, and its
 * start to the implementer's onStart.
 */
public interface LoginListener extends listeners.LoginListener {
    void onLogin(String result, UserInfo credentials, ServerInfo sessionData, String message);

    @Override
    default void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
        onLogin(success, userInfo, serverInfo, allowedFormat);
    }
}
