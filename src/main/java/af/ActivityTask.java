package af;

import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Repeating task of a player screen, chosen by kind. Kind 25 keeps the live player's clock
 * current: it updates the clock and runs again at the start of the next minute; the screen posts
 * it in onStart and removes it in onStop.
 */
public final class ActivityTask implements Runnable {

    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
            activity.updateClock();
            long now = System.currentTimeMillis();
            // Delay to the next whole minute: at 45.300 s past the minute, now % 60000 is 45300,
            // so it waits 14700 ms.
            activity.mainHandler.postDelayed(this, 60000L - now % 60000L);
        }
    }
}
