package app.adapter;

/**
 * A category paired with a position.
 */
public final class ItemPosition {
    public final CategoryGroup item;
    public final int position;

    /**
     * Stores the category and position together.
     */
    public ItemPosition(CategoryGroup item, int position) {
        this.item = item;
        this.position = position;
    }
}
