package app.adapter;

/**
 * Receives the position of the category row that was clicked in a {@link CategoryAdapter}.
 */
public interface ResultCallback {
    /**
     * The position is the clicked row's adapter position in the CategoryAdapter.
     */
    void onCategorySelected(int position);
}
