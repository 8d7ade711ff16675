/*
 * Player event listener shared by three owners, chosen by the type code: 0 is the on-demand player
 * screen, 1 is the live player screen, and any other value is a y1.z_2 owner. Each callback casts
 * owner to the class for its type and, for the two screens, returns early if the screen is
 * finishing. Playback state, errors, video size, audio session, track changes and playing state
 * drive the screens' progress bar, buttons, keep-screen-on flag and resume positions. A per-screen
 * counter links errors to ready states: errors raise it and READY resets it.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.beeplayer.pro.R;

import java.util.List;

import model.SeriesEpisode;
import com.google.common.collect.UnmodifiableListIterator;
import j9.HideTimer;
import app.dispatch.IndexedRunnable;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import config.AdConfig;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public final class PlayerListener implements Player.Listener {

    public final int type;
    /**
     * Cast in each callback to the class that matches type, so owner and type must agree or the
     * cast throws ClassCastException.
     */
    public final Object owner;

    public PlayerListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Empty overrides like this one ignore their event for every type. Only onEvents,
     * onIsPlayingChanged, onAudioSessionIdChanged, onVideoSizeChanged, onPlayerError,
     * onPlaybackStateChanged and onTracksChanged have bodies.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                {
                    // Only the third kind of owner reacts to event batches: on each batch it calls
                    // a() on g, h, i and j, in that order.
                    y1.z_2 controls = (y1.z_2) owner;
                    controls.g.a();
                    controls.h.a();
                    controls.i.a();
                    controls.j.a();
                    break;
                }
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (type) {
            case 0:
                {
                    ExoPlayerActivity activity = (ExoPlayerActivity) owner;
                    if (!activity.isFinishing()) {
                        // The screen stays awake only while the player reports that it is playing.
                        activity.playerView.setKeepScreenOn(isPlaying);
                    }
                    return;
                }
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (!activity.isFinishing()) {
                        activity.playerView.setKeepScreenOn(isPlaying);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
        switch (type) {
            case 0:
                {
                    ExoPlayerActivity activity = (ExoPlayerActivity) owner;
                    if (!activity.isFinishing()) {
                        // The new audio session id is passed to the screen's setLoudnessGain.
                        activity.setLoudnessGain(value);
                    }
                    return;
                }
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (!activity.isFinishing()) {
                        activity.setLoudnessGain(value);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        switch (type) {
            case 0:
                {
                    ExoPlayerActivity activity = (ExoPlayerActivity) owner;
                    final View playerView = activity.playerView.getVideoSurfaceView();
                    // Only a SurfaceView buffer is resized. Any other surface view, or none at
                    // all, is left alone, and a 0×0 size, which media3 reports when the size is
                    // unknown, is skipped.
                    if (playerView instanceof SurfaceView) {
                        SurfaceView surfaceView = (SurfaceView) playerView;
                        if (size.width > 0 && size.height > 0) {
                            surfaceView.getHolder().setFixedSize(size.width, size.height);
                        }
                    }
                    return;
                }
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (!activity.isFinishing()) {
                        // The live screen ignores the new size and refreshes its resolution label
                        // instead.
                        activity.updateResolutionLabel();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public final void onPositionDiscontinuity(int value) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (type) {
            case 0:
                {
                    ExoPlayerActivity activity = (ExoPlayerActivity) owner;
                    if (!activity.isFinishing()) {
                        // currentIndex serves as the error counter here, and READY resets it to 1.
                        // From 1, errors one to four raise it to 2 through 5, show "Playback error
                        // - 2/5" up to "5/5", and post IndexedRunnable 19 after 600 ms. The fifth
                        // error in a row finds 5: it resets the counter, stops the player and
                        // shows the error code name.
                        int count = activity.currentIndex;
                        if (count < 5) {
                            activity.currentIndex = count + 1;
                            Toast.makeText(activity, "Playback error - " + activity.currentIndex + "/5 ", Toast.LENGTH_SHORT).show();
                            new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(this, 19), 600L);
                        } else {
                            activity.currentIndex = 1;
                            activity.player.stop();
                            activity.progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (!activity.isFinishing()) {
                        // Same counting as the on-demand screen, but the live screen's epgMode
                        // field holds the count and IndexedRunnable 20 is posted.
                        int count = activity.epgMode;
                        if (count < 5) {
                            activity.epgMode = count + 1;
                            Toast.makeText(activity, "Playback error - " + activity.epgMode + "/5 ", Toast.LENGTH_SHORT).show();
                            new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(this, 20), 600L);
                        } else {
                            activity.epgMode = 1;
                            activity.player.stop();
                            // On the final failure the reset button appears. Previous and next
                            // buttons that were visible become INVISIBLE, which keeps their layout
                            // space, while the play button and progress bar are removed entirely.
                            activity.resetButton.setVisibility(View.VISIBLE);

                            if (activity.previousButton.getVisibility() == View.VISIBLE) {
                                activity.previousButton.setVisibility(View.INVISIBLE);
                            }
                            if (activity.nextButton.getVisibility() == View.VISIBLE) {
                                activity.nextButton.setVisibility(View.INVISIBLE);
                            }

                            activity.playButton.setImageResource(R.drawable.ic_play);
                            activity.playButton.setVisibility(View.GONE);
                            activity.progressBar.setVisibility(View.GONE);

                            // If controller auto-show was switched off, it is turned back on and
                            // the flag is cleared before i() is called on the player view.
                            if (activity.hideControllerAfterZap) {
                                PlayerView playerView = activity.playerView;
                                if (playerView != null) {
                                    activity.hideControllerAfterZap = false;
                                    playerView.setControllerAutoShow(true);
                                    activity.playerView.i();
                                }
                            }

                            Toast.makeText(activity, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (type) {
            case 0:
                {
                    ExoPlayerActivity activity = (ExoPlayerActivity) owner;
                    if (!activity.isFinishing()) {
                        // READY hides the progress bar and resets the error counter, so only
                        // errors with no READY in between count toward the limit of five.
                        if (playbackState == ExoPlayer.STATE_READY) {
                            activity.progressBar.setVisibility(View.GONE);
                            activity.currentIndex = 1;
                            // hideTimer must still be null, so repeated READY states after
                            // rebuffering do not start a second timer. The timer also needs the
                            // screen to be outside PiP, not on a TV box, with the media info
                            // hidden, and autoPlayEnabled to be exactly Boolean.TRUE; a null value
                            // counts as off.
                            if (!activity.isFinishing() && !activity.inPipMode && !activity.isTvBox
                                    && !activity.mediaInfoShown && activity.hideTimer == null
                                    && Boolean.TRUE.equals(AdConfig.autoPlayEnabled)) {
                                // Minutes are converted to milliseconds; for example, a
                                // controllerTimeoutMinutes of 3 gives 180000.
                                activity.hideTimer = new HideTimer(activity, AdConfig.controllerTimeoutMinutes * 60000L, 1).start();
                            }
                        } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                            activity.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            // Only STATE_ENDED with watch history present does work here;
                            // STATE_IDLE changes nothing.
                            try {
                                if (playbackState == ExoPlayer.STATE_ENDED && activity.watchHistory != null) {
                                    if ("movie".equals(activity.playerType)) {
                                        activity.watchHistory.removeSeek("movie_seek",
                                                activity.movieId, activity.videoTitle);
                                    } else if ("episodes".equals(activity.playerType)) {
                                        // The episode is looked up at AdConfig.episodeIndex in
                                        // AdConfig.episodes; any exception in this block, such as
                                        // an index outside the list, is swallowed by the catch.
                                        SeriesEpisode episode = (SeriesEpisode) AdConfig.episodes.get(AdConfig.episodeIndex);
                                        activity.watchHistory.removeSeek("epi_seek",
                                                episode.id, episode.title);

                                        // appSettings.source is read as SharedPreferences.
                                        // Autoplay defaults to false; when it is on,
                                        // PlayerActionRunnable with code 2 runs 30 ms later on the
                                        // main thread.
                                        boolean autoplayEnabled = ((SharedPreferences) activity.appSettings.source).getBoolean("is_autoplay_epg", false);
                                        if (autoplayEnabled) {
                                            new Handler(Looper.getMainLooper()).postDelayed(
                                                    new PlayerActionRunnable(activity, 2), 30L);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Playback has already ended; failing to update the saved position is ignored
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (!activity.isFinishing()) {
                        if (playbackState == ExoPlayer.STATE_READY) {
                            activity.playButton.setImageResource(R.drawable.ic_pause);
                            activity.progressBar.setVisibility(View.GONE);
                            activity.epgMode = 1;

                            if (!activity.isFinishing() && !activity.inPipMode && !activity.isTvBox
                                    && !activity.infoPanelShown && activity.hideTimer == null
                                    && Boolean.TRUE.equals(AdConfig.autoPlayEnabled)) {
                                // Unlike the on-demand screen, controllerTimeout is passed to
                                // HideTimer unconverted, with mode 2, under the same once-only
                                // conditions except that infoPanelShown is checked in place of
                                // mediaInfoShown.
                                activity.hideTimer = new HideTimer(activity, activity.controllerTimeout, 2).start();
                            }

                            // While hideControllerAfterZap is set, the first READY turns
                            // controller auto-show back on and clears the flag, so this happens
                            // once.
                            if (activity.hideControllerAfterZap) {
                                PlayerView playerView = activity.playerView;
                                if (playerView != null) {
                                    activity.hideControllerAfterZap = false;
                                    playerView.setControllerAutoShow(true);
                                }
                            }
                        } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                            // The live screen ignores ENDED and IDLE; only READY and BUFFERING
                            // change its UI.
                            activity.progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onLoadingChanged(boolean flag) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        switch (type) {
            case 0:
                break;
            case 1:
                {
                    ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) owner;
                    if (activity.isFinishing()) {
                        break;
                    }

                    // Scans the track groups in order and stops early once all three flags are
                    // true.
                    UnmodifiableListIterator iterator = tracks.getGroups().listIterator(0);
                    boolean hasSubtitle = false;
                    boolean hasVideo = false;
                    boolean hasAudio = false;

                    while (iterator.hasNext()) {
                        Tracks.Group group = (Tracks.Group) iterator.next();
                        if (!hasSubtitle) {
                            TrackGroup trackGroup = group.getMediaTrackGroup();
                            // Type 3 is the text track type. The group counts only if its first
                            // format's MIME type starts with "text", so "text/vtt" sets the flag
                            // and "application/x-subrip" does not.
                            if (trackGroup.type == 3) {
                                String mimeType = trackGroup.getFormat(0).sampleMimeType;
                                hasSubtitle = mimeType != null && mimeType.startsWith("text");
                            }
                        }

                        // Types 2 and 1 are video and audio, and a flag is set only when a group
                        // holds more than one track. An audio group with one track leaves hasAudio
                        // false; a later group with two tracks sets it.
                        if (!hasVideo && group.getMediaTrackGroup().type == 2) {
                            hasVideo = group.length > 1;
                        }

                        if (!hasAudio && group.getMediaTrackGroup().type == 1) {
                            hasAudio = group.length > 1;
                        }

                        if (hasSubtitle && hasVideo && hasAudio) break;
                    }

                    // The track buttons are updated even when no groups exist, in which case all
                    // three flags stay false.
                    activity.setTrackButtonsVisible(hasSubtitle, hasVideo, hasAudio);
                    activity.updateResolutionLabel();
                    break;
                }
            default:
                return;
        }
    }
}
