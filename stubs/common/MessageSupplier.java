// Stand-in: grpc-core's StreamListener.MessageProducer (shrunk), which no registry here serves;
// taken by a stream-listener method that nothing calls.
package common;

public interface MessageSupplier {
}
