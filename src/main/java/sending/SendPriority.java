package sending;

/** How urgently a logged event is sent. */
public enum SendPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
