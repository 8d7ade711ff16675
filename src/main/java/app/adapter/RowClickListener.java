package app.adapter;

import android.view.View;

import app.handlers.RadioActivityHolder;
import app.handlers.RadioLoadTask;
import lantevik.streambox.activity.RadioActivity;
import model.CategoryItem;

/**
 * Click on a radio category row: selects that category, highlights the row and reloads the
 * station list for it (RadioLoadTask kind 1). A click on the category already shown does nothing.
 */
public final class RowClickListener implements View.OnClickListener {

    public final MultiTypeAdapter adapter;
    public final CategoryItem item;
    public final CategoryNameViewHolder holder;
    /** Kind of row; 0 is a radio category. */
    public final int kind;

    public RowClickListener(MultiTypeAdapter adapter, CategoryItem item, CategoryNameViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RadioActivity activity = ((RadioActivityHolder) adapter.listener).activity;
        // Comparing ids stops a click on the category already shown from reloading the stations.
        // item.id must not be null.
        if (item.id.equals(activity.selectedCategoryId)) {
            return;
        }
        activity.selectedCategoryId = item.id;
        // The position is read at click time, because the row may have moved since it was bound.
        adapter.selectedPosition = holder.getBindingAdapterPosition();
        // The whole list is redrawn so the old row loses its highlight as the new row gains it.
        adapter.notifyDataSetChanged();
        // Kind 1 reloads the station list for the newly selected category.
        new RadioLoadTask(activity, 1).execute();
    }
}
