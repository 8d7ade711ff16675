package lantevik.streambox.utils.helper;

/**
 * Immutable holder for a stored category's position together with its hidden (isAdult) and locked
 * (isFavorite) flags.
 */
public final class StreamFlags {
    public final int position;
    public final boolean isAdult;
    public final boolean isFavorite;

    public StreamFlags(int position, boolean isAdult, boolean isFavorite) {
        this.position = position;
        this.isAdult = isAdult;
        this.isFavorite = isFavorite;
    }
}
