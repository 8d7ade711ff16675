package messages;

/** A message passed between parts of the app: what it is about and what it carries. */
public final class Message {
    public final int what;
    public final Object payload;

    /**
     * payload may be any type or null; what tells the receiver how to read it.
     */
    public Message(int what, Object payload) {
        this.what = what;
        this.payload = payload;
    }
}
