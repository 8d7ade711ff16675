package app.handlers;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.beeplayer.pro.R;


import config.AdConfig;
import lantevik.streambox.activity.ExoPlayerActivity;

/**
 * Keeps the player screen's own state and views in step with the controller's visibility.
 */
public final class PlayerControlsVisibilityListener implements PlayerView.ControllerVisibilityListener {

    public final ExoPlayerActivity activity;

    public PlayerControlsVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        ExoPlayerActivity a = activity;
        a.controlsVisible = (visibility == View.VISIBLE);
        // The seek lock is true only while the controller is fully shown; with no controller it
        // is false.
        a.seekLocked = a.playerView.isControllerFullyVisible();
        // The picture-in-picture and locked branches hide the toolbar; otherwise the toolbar
        // follows visibility.
        if (a.inPipMode) {
            if (a.toolbarView != null) {
                a.toolbarView.setVisibility(View.INVISIBLE);
            }
            if (("episodes").equals(a.playerType)) {
                if (a.skipNextView != null && a.skipNextView.getVisibility() != View.GONE) {
                    a.skipNextView.setVisibility(View.GONE);
                }
            }
        } else if (a.locked) {
            if (a.toolbarView != null) {
                a.toolbarView.setVisibility(View.GONE);
            }
            if (("episodes").equals(a.playerType)) {
                if (a.skipNextView != null) {
                    a.skipNextView.setVisibility(View.GONE);
                }
            }
        }
        if (a.toolbarView != null && !a.inPipMode && !a.locked) {
            a.toolbarView.setVisibility(visibility);
        }
        if (("episodes").equals(a.playerType)) {
            // Outside locked and picture-in-picture, the skip control is shown or hidden only while
            // episodeIndex is still below the episode list size; after that it keeps its previous state.
            if (a.skipNextView != null && !a.inPipMode && !a.locked
                    && AdConfig.episodeIndex < AdConfig.episodes.size()) {
                a.skipNextView.setVisibility(visibility);
            }
        }
        // On a TV box, focus moves to play/pause whenever the controls appear, so a D-pad press
        // lands on a control. A failure there is caught and ignored.
        if (a.isTvBox && visibility == View.VISIBLE) {
            try {
                a.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception ignored) {
            }
        }
    }
}
