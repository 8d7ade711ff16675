package items;

/**
 * The "server_info" object of the server's login answer: where streams are served from. isXui is
 * a Boolean (true when the answer carries the "xui" flag).
 */
public final class ServerInfo {

    /**
     * Typed Object, yet the only constructor stores a Boolean, so readers may cast it back to
     * Boolean.
     */
    public final Object isXui;
    public final String url;
    public final String port;
    public final String httpsPort;
    public final String protocol;

    public ServerInfo(Boolean isXui, String url, String port, String httpsPort, String protocol) {
        this.isXui = isXui;
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.protocol = protocol;
    }
}
