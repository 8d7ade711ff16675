package app.adapter;

/**
 * Receives the adapter position of an item picked from a result list.
 */
public interface ItemActionListener {
    void onItemSelected(int position);
}
