package app.adapter;

/** Callback for the position of a tapped item. */
public interface ItemSelectListener2 {
    /**
     * Receives the adapter position, which may be stale if the list changed.
     */
    void onItemSelected(int pos);
}
