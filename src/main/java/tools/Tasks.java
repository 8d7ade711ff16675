package tools;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;

/** Runs work on a player's application thread. */
public final class Tasks {
    private Tasks() {
    }

    /** Runs task at once when already on the player's thread, else posts it there. */
    public static void postOrRun(Player player, Runnable task) {
        Looper looper = player.getApplicationLooper();
        if (Looper.myLooper() == looper) {
            task.run();
        } else {
            new Handler(looper).post(task);
        }
    }
}
