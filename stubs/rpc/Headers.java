// Stand-in: grpc-api's Metadata (shrunk), made empty only by a stream-listener method that nothing
// calls.
package rpc;

public final class Headers {
}
