package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request whose completion is signalled through its task. */
public final class PendingRequest {
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
}
