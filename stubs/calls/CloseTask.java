// Stand-in: grpc-core's ClientCallImpl StreamClosed task (shrunk); made only by a stream-listener
// method that nothing calls; it tells no one.
package calls;

import app.settings.SessionPrefs;
import rpc.CallStatus;
import io.grpc.Metadata;

public final class CloseTask implements Runnable {

    public CloseTask(SessionPrefs listener, CallStatus status, Metadata trailers) {
    }

    @Override
    public void run() {
    }
}
