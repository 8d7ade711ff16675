package util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.DialogHelper;

/** Start-up work the home screens run shortly after they open. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Posts the dialog preparation to the main thread, so it runs once the screen's own start-up
     * work has finished; a screen that is closing by then is skipped by DialogHelper.
     */
    public static void apply(Activity activity) {
        // The post runs after the message the main thread is handling now, such as the caller's
        // onCreate.
        new Handler(Looper.getMainLooper()).post(() -> DialogHelper.prepareDialog(activity));
    }
}
