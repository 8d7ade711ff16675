package app.tasks;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * Posted while the live list scrolls to a channel whose row had no view yet (kind 6): it tries the
 * focus again, with one attempt fewer, so the retries end once the row is laid out or the
 * attempts run out.
 */
public final class PendingAction implements Runnable {

    public final LiveTvActivity activity;
    public final String channelId;
    public final int attempts;
    public final int kind;

    public PendingAction(LiveTvActivity activity, String channelId, int attempts, int kind) {
        this.activity = activity;
        this.channelId = channelId;
        this.attempts = attempts;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Counts down by one per post: a post made with 3 asks scrollToChannel to try with 2.
        activity.scrollToChannel(attempts - 1, channelId);
    }
}
