// Stand-in: media3-session's MediaSessionStub (shrunk), the sender of command results to remote
// controllers, in the shape the dispatcher calls.
package app.settings;

import remote.RemoteClient;

public final class SessionStub {

    public void dispatch(int sequence, StubCommand command, RemoteClient remote, boolean skipIfReleased) {
    }
}
