/*
 * Starts loading the next page of a live list when scrolling nears its end. It does so only while
 * the activity allows paging, is not already loading and has not reached the last page.
 */
package app.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.MultiTypeAdapter;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

public final class LiveScrollListener extends RecyclerView.OnScrollListener {

    public final ExoPlayerLiveActivity activity;
    public final LinearLayoutManager layoutManager;
    public final MultiTypeAdapter adapter;

    public LiveScrollListener(ExoPlayerLiveActivity activity, LinearLayoutManager layoutManager, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int newState) {
        // Every scroll event re-checks these flags, so repeated events fetch only while
        // pagingLoading is false.
        if (!activity.pagingEnabled || activity.pagingLoading || activity.lastPage) {
            return;
        }

        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: 40 items give a threshold of 35, so the fetch starts once item 35 is visible;
        // with no items the threshold is -5, and the -1 returned for an empty list still triggers
        // a fetch.
        int threshold = ((List) adapter.items).size() - 5;
        if (lastVisible >= threshold) {
            activity.fetchPagedData(null);
        }
    }
}
