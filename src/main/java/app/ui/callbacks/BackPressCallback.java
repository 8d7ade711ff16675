/*
 * Handles the system back press by showing the exit dialog, with mode choosing how the held
 * activity is cast: 0 for SportsActivity, 1 for VUIActivity, any other value for VibeUIActivity.
 */
package app.ui.callbacks;

import androidx.nemosofts.BaseActivity;

import app.callbacks.DialogHelper;

import androidx.activity.OnBackPressedCallback;

import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;

public final class BackPressCallback extends OnBackPressedCallback {

    public final int mode;
    public final BaseActivity activity;

    public BackPressCallback(BaseActivity activity, int mode) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is added.
        super(true);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Mode must match the activity's real class, or the cast throws ClassCastException at the
        // first back press.
        switch (this.mode) {
            case 0: {
                DialogHelper.showExitDialog((SportsActivity)this.activity);
                break;
            }
            case 1: {
                DialogHelper.showExitDialog((VUIActivity)this.activity);
                break;
            }
            default: {
                DialogHelper.showExitDialog((VibeUIActivity)this.activity);
                break;
            }
        }
    }
}
