package app.settings;

import remote.RemoteClient;

/** Sends command results to remote controllers. */
public final class SessionStub {
    /** Number of results sent so far. */
    public int sentCount;

    /**
     * Sends command to remote under sequence. Without a remote nothing is sent; with
     * skipIfReleased set, nothing is sent once the session is released.
     */
    public void dispatch(int sequence, StubCommand command, RemoteClient remote, boolean skipIfReleased) {
        if (remote == null || (skipIfReleased && released)) {
            return;
        }
        remote.onCommandResult(sequence, command.code);
        sentCount++;
    }

    public boolean released;
}
