package calls;

import app.settings.SessionPrefs;
import rpc.CallStatus;
import rpc.Headers;

/** Tells the call's observer that the call has ended. */
public final class CloseTask implements Runnable {

    public final SessionPrefs listener;
    public final CallStatus status;
    public final Headers trailers;

    public CloseTask(SessionPrefs listener, CallStatus status, Headers trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((ClientCall) listener.target).observer.onClose(status, trailers);
    }
}
