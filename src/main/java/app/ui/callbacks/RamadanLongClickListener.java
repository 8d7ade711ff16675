/*
 * Handles long presses on the Ramadan screen's live TV, movie and series tiles, picked by the
 * action code 0, 1 or any other value. A tile whose date preference is set opens the reload dialog
 * for that same key. The dialog gets a RamadanNavCallback with code 2, 4 or 6, which its run maps
 * to checkLiveTV, checkMovie or checkSerials. A tile with an unset preference reports the press as
 * unhandled.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.RamadanActivity;

public final class RamadanLongClickListener implements View.OnLongClickListener {

    private final int action;
    private final RamadanActivity activity;

    public RamadanLongClickListener(RamadanActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The arrow cases never fall through, so an unset preference goes straight to the final
        // return.
        switch (action) {
            case 0 -> {
                // Here Live TV
                if (!activity.appData.getPref("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new RamadanNavCallback(activity, 2));
                    return true;
                }
            }
            case 1 -> {
                // Here Live Movie
                if (!activity.appData.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new RamadanNavCallback(activity, 4));
                    return true;
                }
            }
            default -> {
                // Here Live Series
                if (!activity.appData.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new RamadanNavCallback(activity, 6));
                    return true;
                }
            }
        }
        // With no dialog shown, false leaves the long press to the tile's click.
        return false;
    }
}
