package app.handlers;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Process;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.ui.PlayerView;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Callbacks of the live player screen. While the playback controls are shown they are hidden
 * again after the screen's idle time (controllerTimeout); back from the system's
 * picture-in-picture settings, the player enters picture-in-picture once it is allowed there.
 * The channel list and track dialogs also use it to reach the activity.
 */
public final class LiveTvCallbacks2 implements PlayerView.ControllerVisibilityListener,
        ActivityResultCallback<ActivityResult> {

    public final ExoPlayerLiveActivity activity;

    public LiveTvCallbacks2(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        ExoPlayerLiveActivity a = activity;
        // Any change cancels the pending hide. Showing the controls again restarts the idle time,
        // and hiding them leaves no timer behind.
        if (a.hideTimer != null) {
            a.hideTimer.cancel();
            a.hideTimer = null;
        }
        // A controllerTimeout of 0 or less sets no timer, so the controls stay up until something
        // else hides them.
        if (visibility == View.VISIBLE && a.controllerTimeout > 0) {
            // The interval equals the total time, e.g. 5000 hides the controls 5 s after they
            // appear.
            a.hideTimer = new CountDownTimer(a.controllerTimeout, a.controllerTimeout) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only the end of the idle time matters.
                }

                @Override
                public void onFinish() {
                    // Cleared first, so a later visibility change does not try to cancel a timer
                    // that has already ended.
                    a.hideTimer = null;
                    // The screen may be closing, or its player view gone, by the time the timer
                    // ends.
                    if (!a.isFinishing() && a.playerView != null) {
                        a.playerView.hideController();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The picture-in-picture app op exists from Android O on; a finishing screen is not moved
        // into picture-in-picture.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.isFinishing()) {
            return;
        }
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The result code is ignored; the app op mode is the answer. Only MODE_ALLOWED counts, so
        // a setting still denied leaves the player as it is.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                activity.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            activity.enterPictureInPicture();
        }
    }
}
