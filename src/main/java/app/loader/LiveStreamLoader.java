/*
 * Loads live streams from one of four sources in the background and passes them to a LiveCallback.
 * Kinds 1 and 2 read stored lists from DatabaseHelper, kind 3 reads helper.loadLiveList, and any
 * other kind reads one category and can cut it to a 35-item page. onPreExecute signals the start,
 * and onPostExecute passes items with the "1" or "0" result.
 */
package app.loader;

import android.content.Context;

import callback.LiveCallback;
import model.LiveItem;
import app.ui.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class LiveStreamLoader extends BackgroundTask {

    public final ArrayList<LiveItem> items = new ArrayList<>();

    public final LiveCallback listener;
    public final int kind;
    /**
     * 1-based page number used only when loading a category; zero or below means the whole
     * category.
     */
    public final int page;
    public final String categoryId;
    public final PreferenceHelper helper;
    public final DatabaseHelper storage;

    public LiveStreamLoader(Context context, int page, String categoryId, int kind, LiveCallback listener) {
        this.listener = listener;
        this.kind = kind;
        this.categoryId = categoryId;
        this.page = page;
        this.helper = new PreferenceHelper(context);
        this.storage = new DatabaseHelper(context);
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String doInBackground() {
        try {
            if (kind == 1) {
                // The live_order value is passed through unchanged for favourites and recents, and
                // both return "1" even when the list is empty.
                items.addAll(storage.getLiveData("fav_live", helper.getBoolean("live_order")));
                return "1";
            } else if (kind == 2) {
                items.addAll(storage.getLiveData("recent_live", helper.getBoolean("live_order")));
                return "1";
            } else if (kind == 3) {
                List<LiveItem> tempList = helper.loadLiveList();
                // An empty list gives "0" here, unlike kinds 1 and 2.
                if (!tempList.isEmpty()) {
                    items.addAll(tempList);
                    if (Boolean.TRUE.equals(helper.getBoolean("live_order"))) {
                        Collections.reverse(items);
                    }
                    return "1";
                }
                return "0";
            } else {
                List<LiveItem> items_live = helper.getLiveByCategory(categoryId);
                ArrayList<LiveItem> tempList = new ArrayList<>(items_live);
                if (tempList.isEmpty()) {
                    return "0";
                }

                if (Boolean.TRUE.equals(helper.getBoolean("live_order"))) {
                    Collections.reverse(tempList);
                }

                if (page <= 0) {
                    items.addAll(tempList);
                } else {
                    // Page 3 covers indexes 70 to 104, clipped to the list size, and the reversal
                    // above is applied before the page is cut.
                    int limit = 35;
                    int start = limit * (page - 1);
                    int end = Math.min(start + limit, tempList.size());
                    for (int i = start; i < end; i++) {
                        items.add(tempList.get(i));
                    }
                }
                return "1";
            }
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public final void onPostExecute(Object isSuccess) {
        listener.onResult(items, (String) isSuccess);
    }
}
