package app.actions;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.PinCallback;

/** Kind 8: once the PIN was accepted, posts the task to the main thread. */
public final class PostAction implements PinCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Runnable task;
    public final int kind;

    public PostAction(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onUnlocked() {
        MAIN.post(task);
    }
}
