/*
 * Main-thread job for the playlist filter screen. Type 0 starts a CategoryLoader in mode 4 whose
 * results go to a type-11 MultiCallback; any other type reselects the activity's selectedPosition.
 */
package app.handlers;

import lantevik.streambox.activity.FilterPlaylistActivity;
import app.loader.CategoryLoader;
import app.media.MultiCallback;

public final class FilterPlaylistLoader implements Runnable {

    public final int type;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistLoader(FilterPlaylistActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type == 0) {
            new CategoryLoader(activity, 4, new MultiCallback(activity, 11)).execute();
        } else {
            activity.selectCategory(activity.selectedPosition);
        }
    }
}
