package common;

import auth.ResultListener;
import model.QueueNode;

/**
 * Delivers an account-flow result to its listener; posted to the main thread.
 */
public final class UiTask implements Runnable {

    /**
     * Readers may look at kind, but run() never reads it and always forwards result.
     */
    public final int kind;
    public final ResultListener listener;
    public final QueueNode result;

    public UiTask(int kind, ResultListener listener, QueueNode result) {
        this.kind = kind;
        this.listener = listener;
        this.result = result;
    }

    /**
     * Must run on the main thread, since listeners such as the launcher's update views.
     */
    @Override
    public void run() {
        listener.onResult(result);
    }
}
