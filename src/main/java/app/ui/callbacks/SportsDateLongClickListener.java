/*
 * Maps the tile kind to its date key and to the reload type SportsLogoutCallback understands. It
 * then shows the reload dialog only for a section that has a stored date.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.SportsActivity;

/**
 * Long press on a Sports home tile (kind 0 live TV, 1 movies, 2 series) offers to download that
 * section again once it was downloaded.
 */
public final class SportsDateLongClickListener implements View.OnLongClickListener {

    public final SportsActivity activity;
    public final int kind;

    public SportsDateLongClickListener(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        String dateKey;
        int reloadType;
        switch (kind) {
            case 0 -> {
                dateKey = "date_tv";
                // Reload types 6, 5 and 3 select live TV, movies and series in
                // SportsLogoutCallback.run.
                reloadType = 6;
            }
            case 1 -> {
                dateKey = "date_movies";
                reloadType = 5;
            }
            default -> {
                dateKey = "date_series";
                reloadType = 3;
            }
        }
        if (!activity.prefs.getPref(dateKey).isEmpty()) {
            DialogHelper.showReloadDialog(activity, dateKey, new SportsLogoutCallback(activity, reloadType));
            // The press is consumed only when a dialog opened; otherwise false leaves it
            // unhandled.
            return true;
        }
        return false;
    }
}
