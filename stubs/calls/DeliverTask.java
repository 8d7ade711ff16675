// Stand-in: grpc-core's ClientCallImpl HeadersRead and MessagesAvailable tasks (shrunk); made only
// by stream-listener methods that nothing calls; they deliver nothing.
package calls;

import app.settings.SessionPrefs;
import common.MessageSupplier;
import io.grpc.Metadata;

public final class DeliverTask implements Runnable {

    public DeliverTask(SessionPrefs listener, Metadata headers) {
    }

    public DeliverTask(SessionPrefs listener, MessageSupplier producer) {
    }

    @Override
    public void run() {
    }
}
