// Stand-in: a media3-session lambda (shrunk): the command code the stub answers a controller with.
package app.settings;

public final class StubCommand {
    public final SessionStub stub;
    public final int code;

    public StubCommand(SessionStub stub, int code) {
        this.stub = stub;
        this.code = code;
    }
}
