/*
 * Adds gaps between the columns of a grid so that together the gaps add up to one spacing value
 * per row, and adds a fixed gap below every item.
 */
package app.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing, bottomSpacing;

    public GridSpacingDecoration(int spacing, int bottomSpacing) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int layoutPosition = recyclerView.getChildAdapterPosition(view);
        // Views without an adapter position (-1) and lists that do not use a GridLayoutManager get
        // no offsets at all.
        if (layoutPosition == -1 || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int spanSize = gridLayoutManager.getSpanCount();
        // Each item is assumed to take one span; with spacing 30 and 3 columns, column 0 gets left
        // 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
        int column = layoutPosition % spanSize;
        int i = this.spacing;

        rect.left = (column * i) / spanSize;
        rect.right = i - (((column + 1) * i) / spanSize);

        rect.bottom = this.bottomSpacing;
    }
}
