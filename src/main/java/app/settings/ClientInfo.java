package app.settings;

import remote.RemoteClient;

/** A controller that sent a command: its package and its remote end. */
public final class ClientInfo {
    public final String packageName;
    public final RemoteClient remote;

    public ClientInfo(String packageName, RemoteClient remote) {
        this.packageName = packageName;
        this.remote = remote;
    }
}
