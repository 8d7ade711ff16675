package app.adapter;

/**
 * Receives the adapter position of an item picked from a result list. Used as a channel list's
 * click target, the click takes the same path.
 */
public interface ItemActionListener extends action.ActionListener {
    void onItemSelected(int position);

    /**
     * A click on a channel list row reaches onItemSelected with its position.
     */
    @Override
    default void openPlayer(int position) {
        onItemSelected(position);
    }
}
