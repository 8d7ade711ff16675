/*
 * Receives the index chosen in a limit picker: mode 0 stores it as the live limit and any other
 * mode as the movie limit, and both show a toast and call refreshLimits.
 */
package app.handlers;

import androidx.nemosofts.material.Toasty;

import app.callbacks.IndexCallback;
import lantevik.streambox.activity.SettingGeneralActivity;

public final class GeneralLimitListener implements IndexCallback {

    public final int mode;
    public final SettingGeneralActivity activity;

    public GeneralLimitListener(SettingGeneralActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void select(int index) {
        switch (mode) {
            case 0:
                Toasty.makeText(activity, "Changed limit (" + index + ")", 1);
                // The field is set before refreshLimits so that the refresh reads the new value.
                activity.live_limit = index;
                activity.refreshLimits();
                break;
            default:
                Toasty.makeText(activity, "Changed limit (" + index + ")", 1);
                activity.movie_limit = index;
                activity.refreshLimits();
        }

    }
}
