// Stand-in: grpc-core's ClientCallImpl StreamClosed task (shrunk), which no registry here serves;
// made only by a stream-listener method that nothing calls; it tells no one.
package calls;

import app.settings.SessionPrefs;
import rpc.CallStatus;
import rpc.Headers;

public final class CloseTask implements Runnable {

    public CloseTask(SessionPrefs listener, CallStatus status, Headers trailers) {
    }

    @Override
    public void run() {
    }
}
