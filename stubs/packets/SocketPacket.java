// Stand-in: socket.io-client's Packet (shrunk), which is not on the class path here; only
// MediaCallbacks.encodeKey, which nothing in the app calls, reads it.
package packets;

public final class SocketPacket {
    public int type;
    public int attachments;
    public String namespace;
    public int id;
    public Object data;
}
