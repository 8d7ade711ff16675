// Stand-in: grpc-api's Status (shrunk), read only by a stream-listener method that nothing calls;
// its code is a field here, where the served Status has getCode().
package rpc;

import io.grpc.Status;

public final class CallStatus {

    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(Status.Code.DEADLINE_EXCEEDED, null);

    public final Status.Code code;
    public final String description;

    public CallStatus(Status.Code code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }
}
