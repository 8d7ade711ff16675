/*
 * Handles long presses on the Halloween screen's three content tiles, picked by the action code
 * set at construction: 0 for live TV, 1 for movies, any other value for series. When the tile's
 * date preference is non-empty, it opens a reload dialog whose callback is a HalloweenNavCallback.
 * That callback carries a code its run method maps to the matching refresh. Otherwise the press is
 * reported as unhandled.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.HalloweenActivity;

public final class HalloweenLongClickListener implements View.OnLongClickListener {

    private final int action;
    private final HalloweenActivity activity;

    public HalloweenLongClickListener(HalloweenActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Arrow cases never fall through, so a case whose preference is empty drops straight to
        // the final return.
        switch (action) {
            case 0 -> {
                // Here Live TV
                if (!activity.appData.getPref("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new HalloweenNavCallback(activity, 2));
                    return true;
                }
            }
            case 1 -> {
                // Here Live Movie
                if (!activity.appData.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new HalloweenNavCallback(activity, 3));
                    return true;
                }
            }
            default -> {
                // Here Live Series
                if (!activity.appData.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new HalloweenNavCallback(activity, 6));
                    return true;
                }
            }
        }
        // With no dialog shown, false leaves the long press to the tile's click.
        return false;
    }
}
