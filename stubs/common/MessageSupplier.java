// Stand-in: grpc-core's StreamListener.MessageProducer (shrunk); taken by a stream-listener method
// that nothing calls.
package common;

public interface MessageSupplier {
}
