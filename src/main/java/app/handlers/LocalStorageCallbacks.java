package app.handlers;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import app.adapter.ResultCallback;
import lantevik.streambox.activity.LocalStorageActivity;
import model.CategoryItem;

/**
 * Callbacks of the local storage screen: the answer to the video permission request loads the
 * device's videos (ActivityTask kind 6), and a click in the folder list shows that folder's videos.
 */
public final class LocalStorageCallbacks implements ActivityResultCallback<Boolean>, ResultCallback {

    public final LocalStorageActivity activity;

    public LocalStorageCallbacks(LocalStorageActivity activity) {
        this.activity = activity;
    }

    /** Without the permission nothing can be listed, so the empty view stays. */
    @Override
    public void onActivityResult(Boolean granted) {
        // granted may be null; only TRUE starts the load.
        if (Boolean.TRUE.equals(granted)) {
            new ActivityTask(activity, 6).execute();
        } else {
            // An empty list shows the empty view.
            activity.showVideos(new ArrayList());
        }
    }

    @Override
    public void onCategorySelected(int position) {
        // Out-of-range positions leave the selected folder as it is.
        if (position < 0 || position >= activity.folders.size()) {
            return;
        }
        // filterByFolder takes no argument, so the selected folder is stored first.
        activity.selectedFolder = ((CategoryItem) activity.folders.get(position)).name;
        activity.folderAdapter.setSelectedPosition(position);
        activity.showVideos(activity.filterByFolder());
    }
}
