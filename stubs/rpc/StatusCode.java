// Stand-in: grpc-api's Status.Code (shrunk), read only by a stream-listener method that nothing
// calls.
package rpc;

public enum StatusCode {
    CANCELLED,
    DEADLINE_EXCEEDED
}
