package app.settings;

/** A command the stub answers with: its code and the stub that sends it. */
public final class StubCommand {
    public final SessionStub stub;
    public final int code;

    public StubCommand(SessionStub stub, int code) {
        this.stub = stub;
        this.code = code;
    }
}
