// Stand-in: media3-session's RemoteUserInfo of a controller (shrunk): only its remote end is read.
package app.settings;

import remote.RemoteClient;

public final class ClientInfo {
    public RemoteClient remote;
}
