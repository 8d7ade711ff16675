/*
 * Handles a long press by offering a reload dialog for one content type. Mode 0 checks date_tv, 1
 * checks date_movies and any other mode checks date_series, and the dialog gets
 * ChristmasActionCallbacks mode 7, 5 or 3 respectively.
 */
package app.ui.callbacks;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasLongClickListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0: {
                // With the pref empty the method returns false, leaving the long press unconsumed
                // so the view's normal click can still fire; true marks the press as handled.
                if (!this.activity.prefs.getPref("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_tv", new ChristmasActionCallbacks(this.activity, 7));
                    return true;
                }
                return false;
            }
            case 1: {
                if (!this.activity.prefs.getPref("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(this.activity, "date_tv", new ChristmasActionCallbacks(this.activity, 5));
                    return true;
                }
                return false;
            }
        }
        if (!this.activity.prefs.getPref("date_series").isEmpty()) {
            DialogHelper.showReloadDialog(this.activity, "date_tv", new ChristmasActionCallbacks(this.activity, 3));
            return true;
        }
        return false;
    }
}
