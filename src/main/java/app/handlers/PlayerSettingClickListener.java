/*
 * Handles three buttons of the player settings screen: mode 0 closes the activity, mode 1 sets
 * isDefaultPlayer to true, and any other mode sets it to false.
 */
package app.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingPlayerActivity;

public final class PlayerSettingClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingPlayerActivity activity;

    public PlayerSettingClickListener(SettingPlayerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.isDefaultPlayer = true;
                break;
            default:
                activity.isDefaultPlayer = false;
        }
    }
}
