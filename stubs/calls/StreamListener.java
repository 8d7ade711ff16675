package calls;

import common.MessageSupplier;
import rpc.CallStatus;
import rpc.Headers;

/**
 * Events of a call's transport stream, in the order they arrive.
 */
public interface StreamListener {

    void messagesAvailable(MessageSupplier producer);

    void onReady();

    void headersRead(Headers headers);

    void closed(CallStatus status, StreamProgress progress, Headers trailers);
}
