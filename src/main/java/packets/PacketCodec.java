package packets;

import java.util.logging.Logger;

/** Encodes socket packets; logs what it encodes at FINE. */
public final class PacketCodec {
    public static final Logger logger = Logger.getLogger(PacketCodec.class.getName());

    private PacketCodec() {
    }
}
