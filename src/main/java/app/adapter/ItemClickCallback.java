package app.adapter;

/**
 * Receives the adapter position of a clicked stream row.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
