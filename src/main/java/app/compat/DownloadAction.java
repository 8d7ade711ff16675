package app.compat;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.adapter.MovieAdapter;
import app.adapter.MovieCardViewHolder;
import app.callbacks.ActionCallback;
import lantevik.streambox.activity.DownloadActivity;
import model.DownloadItem;

/**
 * Confirmed delete of a downloaded video (kind 10): its file, its row in the downloads table and
 * its place in the list; the empty view shows when the last one is gone.
 */
public final class DownloadAction implements ActionCallback {

    public final MovieAdapter adapter;
    public final MovieCardViewHolder holder;
    public final DownloadItem item;
    /** 10: delete a downloaded video. */
    public final int kind;

    public DownloadAction(MovieAdapter adapter, MovieCardViewHolder holder, DownloadItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadActivity activity = (DownloadActivity) adapter.context;
        // videoUrl is used as the local file path of the download.
        File file = new File(item.videoUrl);
        // If the file cannot be removed now, it is deleted when the VM exits.
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
        if (item.table != null) {
            // A null tempName is looked up as an empty string.
            activity.dbHelper.database.delete(item.table, "stream_id=? AND temp_name=?",
                    new String[]{item.streamId, item.tempName == null ? "" : item.tempName});
        }
        // The holder may no longer be bound by now, so the item is then found by equality in the
        // list.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = adapter.items.indexOf(item);
        }
        // An item no longer in the list is skipped, but the empty view is still refreshed.
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
        activity.updateEmptyView();
    }
}
