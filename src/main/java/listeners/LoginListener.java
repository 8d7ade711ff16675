package listeners;

import items.ServerInfo;
import items.UserInfo;

/**
 * Receives a server login: onStart before the request, onEnd on the main thread with "1" on
 * success, the parsed user and server info, and the allowed output formats joined as text.
 */
public interface LoginListener {

    void onStart();

    /**
     * success is text; test it with equals("1").
     */
    void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat);
}
