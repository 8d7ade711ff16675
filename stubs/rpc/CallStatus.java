// Stand-in: grpc-api's Status (shrunk), read only by a stream-listener method that nothing calls;
// its code is a field here, where the served Status has getCode().
package rpc;

public final class CallStatus {

    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(StatusCode.DEADLINE_EXCEEDED, null);

    public final StatusCode code;
    public final String description;

    public CallStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }
}
