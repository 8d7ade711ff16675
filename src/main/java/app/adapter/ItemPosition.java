package app.adapter;

/**
 * A category paired with a position.
 */
public final class ItemPosition {
    public final adapter.MovieAdapter item;
    public final int position;

    /**
     * Stores the category and position together.
     */
    public ItemPosition(adapter.MovieAdapter item, int position) {
        this.item = item;
        this.position = position;
    }
}
