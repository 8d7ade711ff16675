package remote;

/** The remote end of a controller connection; receives the results of its commands. */
public interface RemoteClient {
    void onCommandResult(int sequence, int commandCode);
}
