// Stand-in: grpc-core's ClientCallImpl StreamOnReady task (shrunk); made only by a stream-listener
// method that nothing calls; it tells no one.
package calls;

import app.settings.SessionPrefs;

public final class ReadyTask implements Runnable {

    public ReadyTask(SessionPrefs listener) {
    }

    @Override
    public void run() {
    }
}
