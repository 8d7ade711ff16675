// Stand-in for Firebase's UI-thread executor (Firebase is not served here): hands each task on to
// the main looper's Handler.
package v8;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum i_2 implements Executor {
    INSTANCE;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        HANDLER.post(command);
    }
}
