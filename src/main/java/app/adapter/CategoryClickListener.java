package app.adapter;

/**
 * Receives the position of a clicked category in the full (unfiltered) category list.
 */
public interface CategoryClickListener {
    /**
     * The position indexes the full list; filtered rows must be mapped back before calling.
     */
    void onCategoryClick(int position);
}
