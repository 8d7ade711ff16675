/*
 * Handles long presses for three adapters, with mode deciding how the untyped item and holder are
 * cast. Mode 0 moves an episode adapter's selected category and opens the filter screen's category
 * menu. Mode 1 opens an options menu only for categories at or past a limit. Any other mode opens
 * a delete dialog for a download.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lantevik.streambox.activity.FilterCategoriesActivity;

import app.callbacks.DialogHelper;
import app.compat.DownloadAction;
import app.list.LongClickHandler;
import app.menu.OptionsMenu;
import model.CategoryItem;
import model.DownloadItem;
import connection.ConnectionCheckCallback;
import app.http.HttpUrlBuilder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object holder;

    public ItemLongClickListener(CategoryAdapter adapter, CategoryViewHolder2 holder, CategoryItem item) {
        this.mode = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * For the default mode, the item argument carries the MovieCardViewHolder and the holder
     * argument the DownloadItem, so callers must pass them in that order.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, Object item, Object holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0: {
                EpisodeAdapter adapter = (EpisodeAdapter) this.adapter;
                CategoryItem categoryItem = (CategoryItem) item;
                CategorySelectViewHolder holder = (CategorySelectViewHolder) this.holder;
                // The adapter's dbHelper field holds the currently selected CategoryItem. It is
                // read before being overwritten so that both the old and the new row get redrawn.
                CategoryItem lastSelectedItem = (CategoryItem) (adapter.dbHelper);
                adapter.dbHelper = categoryItem;
                adapter.refreshItem(lastSelectedItem);
                adapter.refreshItem(categoryItem);

                ConnectionCheckCallback filteredHandler = (ConnectionCheckCallback) adapter.listener;
                View anchorView = holder.itemView;
                ((FilterCategoriesActivity) filteredHandler.activity).categoryMenu.show(anchorView, categoryItem);

                // Returns true so the long press is consumed.
                return true;
            }
            case 1: {
                CategoryAdapter adapter = (CategoryAdapter) this.adapter;
                CategoryViewHolder2 holder = (CategoryViewHolder2) this.holder;
                CategoryItem categoryItem = (CategoryItem) item;
                LongClickHandler handler = adapter.longClickHandler;
                View anchor = holder.itemView;
                List list = (List) handler.items;
                int limit = handler.limit;
                HttpUrlBuilder urlBuilder = (HttpUrlBuilder) handler.urlBuilder;
                boolean handled;
                // indexOf returns -1 for an item not in the list, which is below any non-negative
                // limit, so that item is left unhandled. With limit 3, index 1 returns false,
                // while index 5 shows the menu and returns true.
                if (list.indexOf(categoryItem) < limit) {
                    handled = false;
                } else {
                    ((OptionsMenu) urlBuilder.query).show(anchor, categoryItem);
                    handled = true;
                }
                return handled;
            }
            default: {
                MovieAdapter adapter = (MovieAdapter) this.adapter;
                MovieCardViewHolder downloadHolder = (MovieCardViewHolder) this.item;
                DownloadItem downloadItem = (DownloadItem) this.holder;
                DialogHelper.showDeleteDialog(adapter.context, new DownloadAction(adapter, downloadHolder, downloadItem, 10));
                // Returns false, so the long press is not consumed even though the dialog has
                // opened.
                return false;
            }
        }
    }
}
