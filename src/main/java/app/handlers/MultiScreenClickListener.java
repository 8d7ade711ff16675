/*
 * Handles two buttons of the multi-screen settings screen: mode 0 closes the activity, and any
 * other mode opens the screen dialog with a MultiCallback.
 */
package app.handlers;

import android.view.View;

import app.callbacks.DialogHelper;
import app.media.MultiCallback;
import lantevik.streambox.activity.SettingMultiScreenActivity;

public final class MultiScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The callback is built with mode 20 and receives the choice made in the dialog.
                DialogHelper.showScreenDialog(activity,
                        new MultiCallback(activity, 20));
        }
    }
}
