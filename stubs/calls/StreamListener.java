// Stand-in: grpc-core's ClientStreamListener (shrunk), which no registry here serves: the stream
// events a call's listener takes. Nothing here makes a stream, so nothing calls them.
package calls;

import common.MessageSupplier;
import rpc.CallStatus;
import rpc.Headers;

public interface StreamListener {

    void messagesAvailable(MessageSupplier producer);

    void onReady();

    void headersRead(Headers headers);

    void closed(CallStatus status, StreamProgress progress, Headers trailers);
}
