// Stand-in: grpc-core's ClientStreamListener.RpcProgress (shrunk); taken by a stream-listener
// method that nothing calls.
package calls;

public enum StreamProgress {
}
