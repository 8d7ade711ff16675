// Stand-in: grpc-api's Deadline (shrunk), read only by a stream-listener method that nothing calls.
package rpc;

public abstract class Deadline {

    public abstract boolean isExpired();
}
