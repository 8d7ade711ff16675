package model;

/** A campaign message triggered by an event; label names the trigger. */
public final class MessageEvent {
    public final InAppMessage message;
    public final String label;

    public MessageEvent(InAppMessage message, String label) {
        this.message = message;
        this.label = label;
    }
}
