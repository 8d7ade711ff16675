/*
 * Handles clicks on the live player screen's controls, with one listener instance per button. The
 * action code set at construction picks what a click does on the ExoPlayerLiveActivity. Actions
 * include lock and unlock, channel navigation, playback toggling, favourites, resize mode,
 * subtitles and opening other screens. The channel-related actions read the current channel from
 * the static AdConfig.liveList at index AdConfig.position. Those two fields therefore have to be
 * kept in step by whatever changes channels.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.task.dispatch.AnimationEndAction;
import config.AdConfig;
import model.LiveItem;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import androidx.media3.common.TrackSelectionParameters;

public final class PlayerClickListener2 implements View.OnClickListener {

    /**
     * Action values run from 0 to 21. Any other value reaches the default branch, which dismisses
     * the overlays just as 20 does.
     */
    public final int action;
    public final ExoPlayerLiveActivity activity;

    public PlayerClickListener2(ExoPlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExoPlayerLiveActivity act = activity;

        switch (action) {
            case 0 -> act.showLockOverlay();

            case 1 -> act.setLocked(!act.locked);

            // Action 2 unlocks the player through a PlayerAction(act, 1) task. Without overlay
            // content the task runs at once. With overlay content, any running animation is
            // cancelled and the view is reset to fully visible at scale 1, so the pulse always
            // starts from a known state. The view then grows to 1.1x over 140 ms, and
            // AnimationEndAction runs the unlock task when the pulse finishes.
            case 2 -> {
                Runnable unlockTask = new PlayerAction(act, 1);
                View contentView = act.lockOverlayContent;
                if (contentView == null) {
                    unlockTask.run();
                } else {
                    contentView.animate().cancel();
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setAlpha(1f);
                    contentView.setScaleX(1f);
                    contentView.setScaleY(1f);
                    contentView.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(140L)
                            .withEndAction(new AnimationEndAction(25, act, unlockTask))
                            .start();
                }
            }

            case 3 -> act.showChannelList(true);

            case 4 -> {
                act.resetButton.setVisibility(View.GONE);
                // On TV boxes the previous and next buttons stay hidden, so only touch devices get
                // them back.
                if (!act.isTvBox) {
                    act.previousButton.setVisibility(View.VISIBLE);
                    act.nextButton.setVisibility(View.VISIBLE);
                }
                act.progressBar.setVisibility(View.VISIBLE);
                act.showChannel();
            }

            case 5 -> act.enterPictureInPicture();

            case 6 -> act.playerView.d();

            case 7 -> {
                ExoPlayer player = act.player;
                // The icon is chosen after the toggle by reading getPlayWhenReady again. While
                // playing it shows pause, and while paused it shows play.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                act.playButton.setImageResource(
                        act.player.getPlayWhenReady()
                                ? R.drawable.ic_pause : R.drawable.ic_play);
            }

            case 8 -> {
                ArrayList<LiveItem> list = AdConfig.liveList;
                if (!list.isEmpty()) {
                    boolean isFav = act.favoritesHelper
                            .hasFavLiveStream("fav_live", ((LiveItem) list.get(AdConfig.position)).streamId);
                    if (isFav) {
                        act.favoritesHelper.removeFavLiveData(((LiveItem) list.get(AdConfig.position)).streamId);
                        act.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                        Toast.makeText(act,
                                act.getString(R.string.fav_remove_success),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        act.favoritesHelper.addToRecent("fav_live", (LiveItem) list.get(AdConfig.position), 0);
                        act.favoriteButton.setImageResource(R.drawable.ic_favorite);
                        Toast.makeText(act,
                                act.getString(R.string.fav_success),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            case 9  -> act.previousChannel();
            case 10 -> act.nextChannel();

            case 11 -> {
                // Like the catch-up action, an empty list or stale index leaves the player as it is.
                if (AdConfig.position < 0 || AdConfig.position >= AdConfig.liveList.size()) return;
                // The player finishes itself after starting the multi-screen activity, so that
                // screen replaces it instead of sitting on top of it.
                Intent mIntent = new Intent(act, MultipleScreenActivity.class);
                mIntent.putExtra("is_player", true);
                mIntent.putExtra("stream_id", AdConfig.liveList.get(AdConfig.position).streamId);
                act.startActivity(mIntent);
                act.finish();
            }

            case 12 -> {
                ArrayList<LiveItem> currentList = AdConfig.liveList;
                if (!currentList.isEmpty()) {
                    int index = AdConfig.position;
                    if (index >= 0 && index < currentList.size()) {
                        LiveItem item = currentList.get(AdConfig.position);
                        Intent intent = new Intent(act, CatchUpEpgActivity.class);
                        intent.putExtra("stream_id",   item.streamId);
                        intent.putExtra("stream_name", item.name);
                        intent.putExtra("stream_icon", item.streamIcon);
                        // Playback stops before the catch-up screen opens. That screen is started
                        // through act.pipLauncher instead of startActivity, and the player is not
                        // finished.
                        if (act.player != null) act.player.stop();
                        act.pipLauncher.launch(intent);
                    }
                }
            }

            case 13 -> {
                // Cycle: Fit → Fill → Zoom → Fit
                // act.playerMode: 1=Fit, 2=Fill, 3=Zoom
                if (act.player == null || act.playerView == null) return;
                switch (act.playerMode) {
                    case 2 -> { // Fill → Zoom
                        act.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        act.playerMode = 3;
                    }
                    case 3 -> { // Zoom → Fit
                        act.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        act.playerMode = 1;
                    }
                    case 1 -> { // Fit → Fill
                        act.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        act.playerMode = 2;
                    }
                    // An unknown mode is reset to 1 (Fit) without touching the view's resize mode.
                    // For example, mode 0 becomes 1, and the next click then moves to Fill.
                    default -> act.playerMode = 1;
                }
                // This call runs after every branch, including the default one.
                act.playerView.i();
            }

            case 14 -> act.showInfoPanel(true);
            case 15 -> act.finishOrReturnToPlayer();

            case 16 -> {
                TrackSelectionParameters params = act.player.getTrackSelectionParameters();
                // Track type 3 is Media3's text track type, and this checks whether subtitles are
                // currently switched off. When they are on, they are disabled and the outline icon
                // is shown. When they are off, they are re-enabled and the filled icon is shown.
                boolean contains = params.disabledTrackTypes.contains(3);
                ExoPlayer player = act.player;
                if (!contains) {
                    TrackSelectionParameters.Builder builder = params.buildUpon();
                    builder.setTrackTypeDisabled(3, true);
                    player.setTrackSelectionParameters(builder.build());
                    act.subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
                } else {
                    TrackSelectionParameters.Builder builder = params.buildUpon();
                    builder.setTrackTypeDisabled(3, false);
                    player.setTrackSelectionParameters(builder.build());
                    act.subtitleButton.setImageResource(R.drawable.ic_closed_captioning_fill);
                }
            }

            case 17 -> act.showTrackSelection(false);
            case 18 -> act.showTrackSelection(true);

            case 19 -> act.startActivity(
                    new Intent(act, SettingFormatActivity.class));

            case 20 -> act.dismissOverlays();
            case 21 -> act.showInfoPanel(false);

            default -> act.dismissOverlays();
        }
    }
}
