package app.adapter;

/**
 * Receives the adapter position of a clicked row.
 */
public interface PositionListener {
    void onItemClick(int position);
}
