// Stand-in for firebase-messaging's bound delivery, which no registry here serves: hands the message
// intent on to the platform by binding to the service it names, and ends the task once the bind is
// made or refused.
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceBinder {

    private ServiceBinder() {
    }

    /** The service gets the intent through onBind; the foreground flag changes nothing for a bind. */
    public static Task<Object> send(Context context, Intent intent, boolean foreground) {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                finish();
            }

            @Override
            public void onNullBinding(ComponentName name) {
                finish();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            private void finish() {
                context.unbindService(this);
                done.trySetResult(null);
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            context.unbindService(connection);
            done.trySetResult(null);
        }
        return done.getTask();
    }
}
