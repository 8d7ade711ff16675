/*
 * Pairs a MovieAdapter with one HorizontalRowViewHolder row and holds no behavior of its own.
 */
package app.adapter;

public final class CategoryBinding {
    public final adapter.MovieAdapter owner;
    public final HorizontalRowViewHolder callback;

    public CategoryBinding(adapter.MovieAdapter context, HorizontalRowViewHolder holder) {
        owner = context;
        callback = holder;
    }
}
