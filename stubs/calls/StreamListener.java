// Stand-in: grpc-core's ClientStreamListener (shrunk): the stream events a call's listener takes.
// Nothing here makes a stream, so nothing calls them.
package calls;

import common.MessageSupplier;
import rpc.CallStatus;
import io.grpc.Metadata;

public interface StreamListener {

    void messagesAvailable(MessageSupplier producer);

    void onReady();

    void headersRead(Metadata headers);

    void closed(CallStatus status, StreamProgress progress, Metadata trailers);
}
