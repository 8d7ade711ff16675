/*
 * Main-thread job that selects a category on the playlist filter screen. Type 0 clears the stream
 * list and resets paging to page 1 with the loading flags off, then either loads streams directly
 * or, for an adult category, asks for a PIN first. Any other type just calls selectCategory with
 * the position.
 */
package app.handlers;

import lantevik.streambox.activity.FilterPlaylistActivity;
import app.ui.AppUtils;
import app.callbacks.DialogHelper;

public final class FilterPlaylistRunnable implements Runnable {

    public final int type;
    public final FilterPlaylistActivity activity;
    public final int position;

    public FilterPlaylistRunnable(FilterPlaylistActivity activity, int position, int type) {
        this.type = type;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (type == 0) {
            if (!activity.streamList.isEmpty()) {
                activity.streamList.clear();
            }
            activity.isOver = false;
            activity.isScroll = false;
            activity.isLoading = false;
            activity.page = 1;
            if (AppUtils.isAdultContent(activity.categoryList.get(position).name)) {
                // The dialog gets a type-0 callback, and its unlock calls loadStreams.
                DialogHelper.showPinDialog(activity, activity.selectedPosition, new FilterPlaylistCallback(activity, 0));
            } else {
                activity.loadStreams();
            }
        } else {
            activity.selectCategory(position);
        }
    }
}
