package n3;

import java.util.ArrayList;

import app.handlers.PlayerAction;
import callback.LiveCallback;
import config.AdConfig;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import model.LiveItem;

/**
 * Receives one more page of channels for the live player's zapping (kind 17): the page is added
 * to the shared channel list, the next page number moves on, and the step that waited for the
 * load (for example "next channel") runs afterwards. An empty or failed page ends the paging.
 */
public final class LoadCallback implements LiveCallback {

    public final int kind;
    public final ExoPlayerLiveActivity activity;
    public final PlayerAction action;

    public LoadCallback(int kind, ExoPlayerLiveActivity activity, PlayerAction action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ArrayList items, String status) {
        // Cleared before the finishing check, so a stale flag cannot block later page requests.
        activity.pagingLoading = false;
        if (activity.isFinishing()) return;
        if ("1".equals(status) && items != null && !items.isEmpty()) {
            // The old size is where the new rows begin: 50 rows plus a page of 25 inserts
            // positions 50 to 74.
            int start = AdConfig.liveList.size();
            for (Object item : items) {
                AdConfig.liveList.add((LiveItem) item);
            }
            activity.pageCount++;
            if (activity.channelAdapter != null) {
                activity.channelAdapter.notifyItemRangeInserted(start, items.size());
            }
            // A totalItems of 0 means the total is unknown; then only an empty or failed page ends
            // the paging.
            if (activity.totalItems > 0 && AdConfig.liveList.size() >= activity.totalItems) {
                activity.lastPage = true;
            }
        } else {
            activity.lastPage = true;
        }
        // Runs after a failed page too, so the waiting step is not dropped. It is skipped only
        // when the screen is finishing.
        if (action != null) {
            action.run();
        }
    }
}
