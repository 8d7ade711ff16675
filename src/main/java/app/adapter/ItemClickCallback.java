package app.adapter;

/**
 * Receives the adapter position of a clicked stream or category row. Used as a category list's or
 * a channel list's listener, a click takes the same path.
 */
public interface ItemClickCallback extends ResultCallback, action.ActionListener {

    void onItemClick(int position);

    /**
     * Category and channel clicks both end in onItemClick, so implementers receive only the
     * position.
     */
    @Override
    default void onCategorySelected(int position) {
        onItemClick(position);
    }

    @Override
    default void openPlayer(int position) {
        onItemClick(position);
    }
}
