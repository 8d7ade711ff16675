/*
 * Reads the stored live channels through PreferenceHelper on the background thread, keeps those of
 * the requested category and cuts out one page of them. The page and a status then go to the
 * LiveCallback. onStart fires before the read and onResult after it, so the caller sees a start
 * and an end for every run.
 */
package app.loader;

import android.content.Context;

import java.util.ArrayList;

import app.ui.BackgroundTask;
import callback.LiveCallback;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.LiveItem;

/**
 * Loads one page of a playlist login's channels from the stored playlist: the channels of the
 * category (all of them for an empty category id), 35 to a page, pages counted from 1.
 */
public final class LoadPlaylistLive extends BackgroundTask {

    private static final int PAGE_SIZE = 35;

    public final ArrayList<LiveItem> items = new ArrayList<>();
    public final PreferenceHelper helper;
    public final int page;
    public final String categoryId;
    public final LiveCallback listener;

    public LoadPlaylistLive(Context context, int page, String categoryId, LiveCallback listener) {
        this.helper = new PreferenceHelper(context);
        this.page = page;
        this.categoryId = categoryId;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            ArrayList<LiveItem> category = new ArrayList<>();
            for (LiveItem item : helper.getLiveList()) {
                if (categoryId.isEmpty() || categoryId.equals(item.categoryId)) {
                    category.add(item);
                }
            }
            // Pages count from 1, and page 0 or a negative page is read as page 1. Page 2 gives
            // start 35 and end min(70, size). With 50 channels that is channels 35 to 49. A start
            // past the list makes end smaller than start, so the page comes back empty with status
            // "1".
            int start = PAGE_SIZE * (Math.max(1, page) - 1);
            int end = Math.min(start + PAGE_SIZE, category.size());
            for (int i = start; i < end; i++) {
                items.add(category.get(i));
            }
            return "1";
        } catch (Exception e) {
            // Channels are copied only after filtering ends, so a failed read or filter reports
            // "0" with an empty page.
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object isSuccess) {
        listener.onResult(items, (String) isSuccess);
    }
}
