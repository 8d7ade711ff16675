package app.handlers;

import android.view.View;

import com.beeplayer.pro.R;

import java.net.CookieManager;
import java.util.Random;

import config.AdConfig;
import lantevik.streambox.activity.ExoPlayerActivity;
import app.ui.AppUtils;

/**
 * Keeps the player screen's own state and views in step with the controller's visibility.
 */
public final class PlayerControlsVisibilityListener implements o4.c0_2 {

    public final ExoPlayerActivity activity;

    public PlayerControlsVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int visibility) {
        CookieManager COOKIE_MANAGER = ExoPlayerActivity.COOKIE_MANAGER;
        ExoPlayerActivity a = activity;
        a.controlsVisible = (visibility == View.VISIBLE);
        o4.u_2 controller = a.playerView.D;
        // The seek lock is true only when a controller exists and reports j() as true; with no
        // controller it is false.
        a.seekLocked = controller != null && controller.j();
        // The picture-in-picture and locked branches hide the toolbar, but the later unconditional
        // setVisibility(visibility) overwrites that, so the lasting state follows visibility.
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
        if (a.toolbarView != null) {
            a.toolbarView.setVisibility(visibility);
        }
        if (("episodes").equals(a.playerType)) {
            // The skip control is shown or hidden only while episodeIndex is still below the episode list
            // size; after that it keeps its previous state.
            if (a.skipNextView != null && AdConfig.episodeIndex < AdConfig.episodes.size()) {
                a.skipNextView.setVisibility(visibility);
            }
        }
        // On a TV box, focus moves to play/pause whenever the controls appear, so a D-pad press
        // lands on a control. A failure there is caught and ignored.
        if (a.isTvBox && visibility == View.VISIBLE) {
            try {
                a.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception ignored) {
                Random random = AppUtils.RANDOM;
            }
        }
    }
}
