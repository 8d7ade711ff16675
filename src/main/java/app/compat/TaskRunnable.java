/*
 * Runs one of three jobs chosen by mode, which only the constructors set. Mode 0 configures the
 * notification delegate and then completes a task, mode 1 asks one of two fragments for its enter
 * transition callback, and mode 2 reports an execution result to a work Processor. target and
 * payload hold the objects for the chosen job and are cast back in run.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c2_2;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runnable shared by three call sites; {@code mode} selects which work it does.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final boolean flag;
    public final int mode;

    public TaskRunnable(Context context, boolean enable, TaskCompletionSource<Void> source) {
        mode = 0;
        target = context;
        flag = enable;
        payload = source;
    }

    /**
     * Mode 2: passes the id and success flag to the processor's onExecuted.
     */
    public TaskRunnable(Processor processor, WorkGenerationalId id, boolean success) {
        mode = 2;
        target = processor;
        payload = id;
        flag = success;
    }

    public TaskRunnable(c2_2 fragment, c2_2 sourceBoundFrag, boolean closingInterFragAnimSet, collection.ElementMap reverse) {
        mode = 1;
        target = fragment;
        payload = sourceBoundFrag;
        flag = closingInterFragAnimSet;
    }

    @Override
    public void run() {
        boolean enable = flag;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                Context context = (Context) target;
                TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) payload;
                try {
                    // Outside an incoming binder call, getCallingUid returns this process's own
                    // uid, so the check passes there; a call from any other uid is logged and
                    // skipped.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        // Breaking out of the try still runs finally, so the task source is
                        // completed on every path.
                        break;
                    }
                    SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
                    // Records that delegate setup has run before the delegate is changed.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager nm = context.getSystemService(NotificationManager.class);
                    // Enabling sets GMS as the delegate, while disabling clears the delegate only
                    // when it is currently the GMS package, so any other delegate stays in place.
                    if (enable) {
                        PlatformCompat.setGmsNotificationDelegate(nm);
                    } else if ("com.google.android.gms".equals(nm.getNotificationDelegate())) {
                        PlatformCompat.clearGmsNotificationDelegate(nm);
                    }
                } finally {
                    // trySetResult does nothing if the task is already complete, so a second
                    // completion does not throw.
                    source.trySetResult(null);
                }
                break;
            case 1:
                c2_2 fragment = (c2_2) target;
                c2_2 sourceBoundFrag = (c2_2) payload;
                Fragment manager = fragment.c;
                Fragment sourceManager = sourceBoundFrag.c;
                // The flag picks the fragment: true calls sourceBoundFrag and false calls
                // fragment.
                if (enable) {
                    sourceBoundFrag.getEnterTransitionCallback();
                } else {
                    fragment.getEnterTransitionCallback();
                }
                break;
            // Reached for mode 2, the only other value the constructors set.
            default:
                ((Processor) target).onExecuted((WorkGenerationalId) payload, enable);
                break;
        }
    }
}
