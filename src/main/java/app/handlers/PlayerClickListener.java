/*
 * Handles taps on the player screen's controls, the action number fixed at construction picking
 * the effect: back, lock overlay and lock toggle, an animated unlock, resize-mode cycling, media
 * info toggling with true or false, closing, next episode, the episode list and
 * picture-in-picture. Unknown actions fall back to the same back handling as action 0. All state
 * lives on the ExoPlayerActivity; the listener only reads and updates its fields.
 */
package app.handlers;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.task.dispatch.AnimationEndAction;
import lantevik.streambox.activity.ExoPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener  {
    public final ExoPlayerActivity activity;
    public final int action;

    public PlayerClickListener(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                activity.handleBackAction();
            }

            case 1 -> {
                activity.showLockOverlay();
            }

            case 2 -> {
                activity.setLocked(!activity.locked);
            }

            case 3 -> {
                final ExoPlayerActivity ep = activity;
                // The unlock runnable is built up front so it can run at once when there is no
                // overlay content, or at the end of the animation otherwise.
                final PlayerActionRunnable doUnlock = new PlayerActionRunnable(ep, 1);
                final View content = ep.lockOverlayContent;
                if (content == null) {
                    doUnlock.run();
                    return;
                }

                // Cancelling any running animation and resetting visibility, alpha and scale makes
                // the pulse start from the same state even on repeated taps.
                content.animate().cancel();
                content.setVisibility(View.VISIBLE);
                content.setAlpha(1f);
                content.setScaleX(1f);
                content.setScaleY(1f);

                // The content grows to 110 percent over 140 ms, and its end action receives the
                // unlock runnable.
                content.animate().scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(140)
                        .withEndAction(new AnimationEndAction(24, ep, doUnlock))
                        .start();
            }

            case 4 -> {
                // Without a player or view there is nothing to resize, so the tap is ignored and
                // the index stays unchanged.
                if (activity.player == null || activity.playerView == null) {
                    return;
                }
                // Cycle the resize mode: fill, zoom, fit.
                switch (activity.defaultIndex) {
                    case 1 -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.defaultIndex = 2;
                    }
                    case 2 -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.defaultIndex = 3;
                    }
                    case 3 -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        activity.defaultIndex = 1;
                    }
                    // An index outside 1 to 3, such as 0, is reset to 1 without changing the mode,
                    // so the next tap sets fill.
                    default -> {
                        activity.defaultIndex = 1;
                    }
                }
                activity.playerView.i();
            }

            case 5 -> {
                activity.toggleMediaInfo(true);
            }

            case 6 -> {
                activity.finish();
            }

            case 7 -> {
                activity.playerView.d();
            }

            case 8 -> {
                activity.playNextEpisode();
            }

            case 9 -> {
                activity.playerView.d();
                activity.skipNextView.setVisibility(View.GONE);
                activity.toggleEpisodeList(true);
            }

            case 10 -> {
                activity.enterPictureInPicture();
            }

            case 11 -> {
                activity.toggleMediaInfo(false);
            }

            default -> {
                activity.handleBackAction();
            }
        }
    }
}
