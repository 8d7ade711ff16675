/*
 * Reacts to events from the playlist filter screen. A PIN unlock and reload both call loadStreams.
 * refresh posts a type-1 FilterPlaylistLoader to the main thread, which reselects the current
 * category. With type 2, an item click selects a category through FilterPlaylistRunnable. With any
 * other type, the clicked stream's id is returned as the activity result and the screen closes.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import lantevik.streambox.activity.FilterPlaylistActivity;
import app.callbacks.Reloadable;
import app.callbacks.RefreshListener;
import app.adapter.ResultCallback;
import app.adapter.ItemClickCallback;

public final class FilterPlaylistCallback implements Reloadable, RefreshListener, ResultCallback, ItemClickCallback,
        app.callbacks.PinCallback {

    public final int type;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /** The PIN dialog's go-ahead for a locked category loads it, as {@link #reload()} does. */
    @Override
    public void onUnlocked() {
        reload();
    }

    @Override
    public void reload() {
        if (type == 0) {
            activity.loadStreams();
        } else {
            activity.loadStreams();
        }
    }

    @Override
    public void refresh() {
        // A zero delay still defers the reselect until the current main-thread message has
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistLoader(activity, 1), 0);
    }

    @Override
    public void onItemClick(int position) {
        if (type == 2) {
            new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistRunnable(activity, position, 1), 0);
        } else {
            final Intent intent = new Intent();
            intent.putExtra("stream_id", activity.streamList.get(position).streamId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
