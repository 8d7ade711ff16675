/*
 * On Android O and later, a task whose Integer result is 402 triggers a new ServiceBinder send of
 * the same intent with the stored flag, continued on a new SimpleExecutor with a
 * ScreenClickListener. Any other platform or result returns the original task unchanged.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import runner.SimpleExecutor;

public final class FallbackContinuation
implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean retryOnFailure;

    public FallbackContinuation(Context context, Intent intent, boolean retryOnFailure) {
        this.context = context;
        this.intent = intent;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final Object then(Task task) {
        if (!PlatformVersion.isAtLeastO()) return task;
        if ((Integer)task.getResult() != 402) return task;
        return ServiceBinder.send(this.context, this.intent, this.retryOnFailure).continueWith(new SimpleExecutor(1), new ScreenClickListener(0));
    }
}
