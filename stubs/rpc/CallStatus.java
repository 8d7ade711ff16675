package rpc;

/**
 * Final status of a remote call: its code and an optional description.
 */
public final class CallStatus {

    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(StatusCode.DEADLINE_EXCEEDED, null);

    public final StatusCode code;
    public final String description;

    public CallStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The same code with the given description. */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    @Override
    public String toString() {
        return description == null ? code.name() : code.name() + ": " + description;
    }
}
