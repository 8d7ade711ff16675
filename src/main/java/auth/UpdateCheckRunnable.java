/*
 * Decides once, after an update check, whether to show the update dialog or run the fallback, and
 * first cancels the pending timeout task.
 */
package auth;

import android.os.Handler;

import app.dispatch.ApiErrorHandler;

import app.compat.DispatchRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import lantevik.streambox.activity.LauncherActivity;

public final class UpdateCheckRunnable implements Runnable {
    public final AtomicBoolean started;
    public final Handler handler;
    public final DispatchRunnable timeoutTask;
    public final LauncherActivity launcher;
    public final UpdateInfo updateInfo;
    public final ApiErrorHandler fallback;

    public UpdateCheckRunnable(AtomicBoolean started, Handler handler, DispatchRunnable timeoutTask,
                        LauncherActivity launcher, UpdateInfo updateInfo, ApiErrorHandler fallback) {
        this.started = started;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.launcher = launcher;
        this.updateInfo = updateInfo;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        // The compare-and-set lets only the first run through, so a second posting or a race with
        // the timeout task cannot act twice.
        if (started.compareAndSet(false, true)) {
            handler.removeCallbacks(timeoutTask);
            // If the launcher is finishing, neither the dialog nor the fallback runs.
            if (launcher.isFinishing()) return;
            UpdateInfo update = updateInfo;
            // A null result, a disabled entry, a version code of 13 or below, or an empty URL all
            // take the fallback.
            if (update != null && update.statusEnabled
                    && update.versionCode > 13
                    && !update.apkUrl.isEmpty()) {
                UpdateManager.showUpdateDialog(launcher, update, fallback);
            } else {
                fallback.run();
            }
        }
    }
}
