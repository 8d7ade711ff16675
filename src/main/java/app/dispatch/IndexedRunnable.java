package app.dispatch;

import app.handlers.PlayerListener;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Retries playback after a player error, posted by the player listener: kind 19 prepares the VOD
 * player again, kind 20 restarts the current live channel. A screen that is finishing by then is
 * left alone.
 */
public final class IndexedRunnable implements Runnable {

    public final PlayerListener listener;
    public final int kind;

    public IndexedRunnable(PlayerListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 19 is treated as live, and the owner's type must match the kind or
        // the cast fails.
        if (kind == 19) {
            ExoPlayerActivity activity = (ExoPlayerActivity) listener.owner;
            // The retry is posted, so the screen may already be finishing when it runs.
            if (!activity.isFinishing()) {
                activity.preparePlayer();
            }
        } else {
            ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) listener.owner;
            if (!activity.isFinishing()) {
                activity.showChannel();
            }
        }
    }
}
