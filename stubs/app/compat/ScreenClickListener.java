package app.compat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation of a message delivery; kind 0 reports 403, the result code for a message handed
 * to the messaging service by binding to it.
 */
public final class ScreenClickListener implements Continuation<Object, Object> {
    public final int kind;

    public ScreenClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        return 403;
    }
}
