package packets;

/** A realtime socket packet: its type, attachment count, namespace, ack id and data. */
public final class SocketPacket {
    public final int type;
    public final int attachments;
    public final String namespace;
    /** Ack id, or -1 when the packet wants no ack. */
    public final int id;
    public final Object data;

    public SocketPacket(int type, int attachments, String namespace, int id, Object data) {
        this.type = type;
        this.attachments = attachments;
        this.namespace = namespace;
        this.id = id;
        this.data = data;
    }

    @Override
    public String toString() {
        return "SocketPacket{type=" + type + ", namespace=" + namespace + ", id=" + id + "}";
    }
}
