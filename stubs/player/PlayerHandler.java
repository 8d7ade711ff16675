// Stand-in: media3's SystemHandlerWrapper (package-private there), by the platform Handler it
// wraps.
package player;

import android.os.Handler;

public final class PlayerHandler {

    public final Handler handler;

    public PlayerHandler(Handler handler) {
        this.handler = handler;
    }
}
