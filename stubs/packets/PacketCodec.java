// Stand-in: socket.io-client's IOParser.Encoder (shrunk), which is not on the class path here:
// only its logger, read by MediaCallbacks.encodeKey, which nothing in the app calls.
package packets;

import java.util.logging.Logger;

public final class PacketCodec {
    public static final Logger logger = Logger.getLogger(PacketCodec.class.getName());

    private PacketCodec() {
    }
}
