/*
 * Runs one deferred action on the player screen, chosen by the action code: 0 prepares the player,
 * 1 unlocks, 2 plays the next episode, and any other code hides the lock overlay.
 */
package app.handlers;


import lantevik.streambox.activity.ExoPlayerActivity;

public final class PlayerActionRunnable implements Runnable {

    public final int action;
    public final ExoPlayerActivity activity;

    public PlayerActionRunnable(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                activity.preparePlayer();
                break;
            }
            case 1: {
                activity.setLocked(false);
                break;
            }
            case 2: {
                activity.playNextEpisode();
                break;
            }
            default: {
                activity.hideLockOverlay();
            }
        }
    }
}
