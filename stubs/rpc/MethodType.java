// Stand-in: grpc-api's MethodDescriptor.MethodType (shrunk), read only by a stream-listener method
// that nothing calls.
package rpc;

public enum MethodType {
    UNARY,
    SERVER_STREAMING
}
