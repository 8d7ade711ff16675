package calls;

import app.settings.SessionPrefs;

/** Tells the call's observer that the stream can take more messages. */
public final class ReadyTask implements Runnable {

    public final SessionPrefs listener;

    public ReadyTask(SessionPrefs listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ClientCall) listener.target).observer.onReady();
    }
}
