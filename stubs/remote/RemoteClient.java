// Stand-in: media3-session's ControllerCb (shrunk): the remote end of a controller connection.
package remote;

public interface RemoteClient {
}
