package p9;

import android.os.Handler;

import app.compat.DispatchRunnable;
import app.dispatch.ApiErrorHandler;

import auth.UpdateCallback;
import auth.UpdateCheckRunnable;
import auth.UpdateInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import lantevik.streambox.activity.LauncherActivity;

/**
 * Receives the launcher's app_info answer on the request thread and hands it to the main thread,
 * where UpdateCheckRunnable either offers the update or carries on with the fallback. The shared
 * flag makes sure only one of this answer and the timeout acts.
 */
public final class AppInfoCallback implements UpdateCallback {

    public final LauncherActivity activity;
    public final AtomicBoolean handled;
    public final Handler handler;
    public final DispatchRunnable timeout;
    public final ApiErrorHandler fallback;

    public AppInfoCallback(LauncherActivity activity, AtomicBoolean handled, Handler handler,
                           DispatchRunnable timeout, ApiErrorHandler fallback) {
        this.activity = activity;
        this.handled = handled;
        this.handler = handler;
        this.timeout = timeout;
        this.fallback = fallback;
    }

    @Override
    public void onUpdateChecked(UpdateInfo updateInfo) {
        // This runs on the request thread, so it touches no views. The flag and the timeout go
        // with the runnable, and the main thread decides whether this answer or the timeout acts.
        handler.post(new UpdateCheckRunnable(handled, handler, timeout, activity, updateInfo, fallback));
    }
}
