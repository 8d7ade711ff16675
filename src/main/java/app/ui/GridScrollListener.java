/*
 * Asks a PagedAdapter for more items while the grid scrolls down, and keeps a high-water mark so
 * that no range is requested twice for the same adapter.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public final GridLayoutManager layoutManager;

    public RecyclerView.Adapter<?> lastAdapter;
    public int loadedCount;

    public GridScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if ((dy > 0) && (adapter instanceof PagedAdapter)) {
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (lastVisible == -1) {
                return;
            }
            // A different adapter resets the mark, because positions counted for the old one do
            // not apply to it.
            if (adapter != lastAdapter) {
                lastAdapter = adapter;
                loadedCount = 0;
            }

            // Request items up to two rows past the first position after the last visible one
            int nextStart = lastVisible + 1;
            int start = Math.max(nextStart, loadedCount);
            int end = nextStart + (2 * layoutManager.getSpanCount());
            // Example: last visible 9, span 3 and loadedCount 12 give start 12 and end 16, so four
            // items from position 12 are requested and the mark becomes 16. Once start reaches
            // end, nothing is requested.
            if (start < end) {
                ((PagedAdapter) adapter).insertRange(start, end - start);
                loadedCount = end;
            }
        }
    }
}
