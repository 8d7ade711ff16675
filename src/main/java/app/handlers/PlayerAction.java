package app.handlers;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Posted live-player actions: 0 shows the current channel, 1 unlocks, 2 moves to the next channel
 * once more channels have loaded, and any other value hides the lock overlay content.
 */
public final class PlayerAction implements Runnable {

    public final int action;
    public final ExoPlayerLiveActivity activity;

    public PlayerAction(ExoPlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every value other than 0, 1 and 2, negatives included, hides the lock content.
        switch (action) {
            case 0:
                activity.showChannel();
                break;
            case 1:
                activity.setLocked(false);
                break;
            case 2:
                activity.nextChannel();
                break;
            default:
                activity.hideLockContent();
        }
    }
}
