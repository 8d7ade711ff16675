package app.listeners;

/**
 * Receives the adapter position of a clicked list row.
 */
public interface ActionListener {
    /**
     * The position is counted from 0, as the adapter's positions are.
     */
    void onItemClick(int position);
}
