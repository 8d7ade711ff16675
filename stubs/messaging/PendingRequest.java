// Stand-in: firebase-messaging's WithinAppServiceConnection.BindRequest (shrunk), which no registry
// here serves; only a dispatcher that nothing creates completes one.
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingRequest {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
}
