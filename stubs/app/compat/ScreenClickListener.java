// Stand-in: firebase-messaging's fallback continuation (shrunk), which no registry here serves: a
// message handed to the messaging service by binding to it ends with result code 403.
package app.compat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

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
