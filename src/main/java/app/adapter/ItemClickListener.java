package app.adapter;

/**
 * Receives the adapter position of a chosen content item.
 */
public interface ItemClickListener {
    /**
     * The implementer looks the item up by this adapter position.
     */
    void onItemSelected(int position);
}
