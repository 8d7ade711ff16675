// Stand-in: media3's Util.postOrRun as the session calls it (shrunk); hands on to media3's Util.
package tools;

import android.os.Handler;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

public final class Tasks {
    private Tasks() {
    }

    public static void postOrRun(Player player, Runnable task) {
        Util.postOrRun(new Handler(player.getApplicationLooper()), task);
    }
}
