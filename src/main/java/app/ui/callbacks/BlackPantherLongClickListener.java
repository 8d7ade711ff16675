/*
 * Turns a long press on a BlackPanther home tile into an offer to reload a section that has been
 * loaded before, handing the dialog a BlackPantherCallback whose run() does the fetch.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BlackPantherActivity activity;

    public BlackPantherLongClickListener(BlackPantherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Type 0 checks live TV, 1 checks movies and any other value checks series. A non-empty
        // date pref means the section was loaded, and callback types 5, 7 and 3 select the live
        // TV, movies and series fetches.
        switch (type) {
            case 0:
                if (!activity.sharedPref.getPref("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherCallback(activity, 5));
                    return true;
                }
                break;
            case 1:
                if (!activity.sharedPref.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherCallback(activity, 7));
                    return true;
                }
                break;
            default:
                if (!activity.sharedPref.getPref("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherCallback(activity, 3));
                    return true;
                }
                break;
        }
        // With no dialog shown, false leaves the long press to the tile's click.
        return false;
    }
}
