// Stand-in: firebase-messaging's fallback continuation (shrunk), which no registry here serves: a
// message handed to the messaging service by binding to it ends with result code 403.
package app.compat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ScreenClickListener implements Continuation<Object, Object> {
    /** kind picks the lambda in the shrunk class; 0 is the only one made, and nothing reads it. */
    public ScreenClickListener(int kind) {
    }

    @Override
    public Object then(Task<Object> task) {
        return 403;
    }
}
