package app.interfaces;

/**
 * Receives the adapter position of a clicked category.
 */
public interface ActionListener {
    void onItemClick(int position);
}
