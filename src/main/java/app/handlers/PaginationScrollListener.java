/*
 * Watches a grid's scrolling and asks the host screen for the next page. onScrolled clears loading
 * once the item count grows past the last recorded count, then triggers loadMore and sets loading
 * again, so the next trigger waits for new items. loadMore checks the screen's own isOver and
 * isLoading flags before posting a load to the main thread.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ApiErrorHandler;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;

/**
 * Scrolling listener for pages loading list view
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final androidx.nemosofts.BaseActivity host;
    public final int mode;

    /**
     * Equals the grid's span count, one row of items.
     */
    public final int visibleThreshold;
    public final GridLayoutManager layoutManager;

    /**
     * Counts how many times loadMore has been triggered.
     */
    public int pageCount = 0;
    public int lastCount = 0;
    /**
     * Starts true, so no load fires until onScrolled sees a count above lastCount or an empty
     * grid.
     */
    public boolean loading = true;

    public PaginationScrollListener(androidx.nemosofts.BaseActivity activity, GridLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.host = activity;
        this.layoutManager = layoutManager;
        this.visibleThreshold = layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalCount;
        int firstVisibleItem;

        totalCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findLastVisibleItemPosition();

        // A count above lastCount means the last page arrived, and an empty grid also resets.
        // Example: lastCount 20 and a new count of 40 clear loading and record 40.
        if (loading && (totalCount > lastCount || totalCount == 0)) {
            loading = false;
            lastCount = totalCount;
        }

        if (!loading && (firstVisibleItem <= (firstVisibleItem + visibleThreshold))) {
            pageCount++;
            loadMore();
            loading = true;
        }
    }

    private void loadMore() {
        switch (mode) {
            case 0:
                FilterActivity activity = (FilterActivity) host;
                // FilterActivity loads more only in viewMode 0; in other view modes this listener
                // requests no pages.
                if (activity.viewMode == 0) {
                    // Each load is gated on isOver being FALSE and isLoading being FALSE.
                    // isLoading is set before posting, so repeated scrolls do not queue the same
                    // load twice.
                    if (Boolean.FALSE.equals(activity.isOver)) {
                        if (Boolean.FALSE.equals(activity.isLoading)) {
                            activity.isLoading = true;
                            // A zero delay still defers the load to a later main-looper message,
                            // after this scroll callback returns.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new ApiErrorHandler(this, 22), 0);
                        }
                    }
                }
                break;
            default:
                // Every mode except 0 goes to FilterPlaylistActivity, with the same isOver and
                // isLoading checks.
                FilterPlaylistActivity activityFtPlay = (FilterPlaylistActivity) host;
                if (Boolean.FALSE.equals(activityFtPlay.isOver)) {
                    if (Boolean.FALSE.equals(activityFtPlay.isLoading)) {
                        activityFtPlay.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new ApiErrorHandler(this, 23), 0);
                    }
                }
                break;
        }
    }
}
