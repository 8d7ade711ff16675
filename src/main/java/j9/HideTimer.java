package j9;

import android.os.CountDownTimer;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;

/**
 * Hides the player controls once they have been left untouched for the given time; kind 1 is the
 * VOD player, kind 2 the live player. The screen keeps the running timer in hideTimer, and it is
 * cleared when the time is up.
 */
public final class HideTimer extends CountDownTimer {

    public final Object activity;
    public final int kind;

    public HideTimer(Object activity, long timeoutMs, int kind) {
        // The tick interval equals the whole timeout, and ticks are ignored, so only onFinish has
        // an effect.
        super(timeoutMs, timeoutMs);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the end of the idle time matters.
    }

    @Override
    public void onFinish() {
        if (kind == 1) {
            ExoPlayerActivity vod = (ExoPlayerActivity) activity;
            // Cleared first, so the screen sees no running timer even when the controls are left
            // as they are.
            vod.hideTimer = null;
            // A finishing screen or a missing player view is left untouched.
            if (!vod.isFinishing() && vod.playerView != null) {
                vod.playerView.hideController();
            }
        } else {
            // Any kind other than 1 is treated as the live player.
            ExoPlayerLiveActivity live = (ExoPlayerLiveActivity) activity;
            live.hideTimer = null;
            if (!live.isFinishing() && live.playerView != null) {
                live.playerView.hideController();
            }
        }
    }
}
