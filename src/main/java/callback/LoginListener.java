package callback;

import items.UserInfo;
import items.ServerInfo;

/**
 * Told when a login request ends: result is "1" on success, with the account's credentials, the
 * session details and the server's message.
 */
public interface LoginListener {
    void onLogin(String result, UserInfo credentials, ServerInfo sessionData, String message);
}
