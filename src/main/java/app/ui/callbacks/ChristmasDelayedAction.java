/*
 * Runs posted work only if the activity is not already finishing: mode 0 runs its delayed start
 * and any other mode prepares the dialog.
 */
package app.ui.callbacks;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.ui.ChristmasActivity;

public final class ChristmasDelayedAction implements Runnable {

    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasDelayedAction(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The isFinishing check keeps delayed work away from an activity that is closing.
                if (this.activity.isFinishing()) break;
                this.activity.onDelayedStart();
                break;
            }
            default: {
                if (this.activity.isFinishing()) break;
                DialogHelper.prepareDialog(this.activity);
                break;
            }
        }
    }
}
