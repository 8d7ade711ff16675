package app.settings;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/** Everything the session reports to controllers about its player, taken at one moment. */
public final class PlaybackState {
    public final PlaybackException playerError;
    public final int mediaItemTransitionReason;
    public final Player.PositionInfo sessionPositionInfo;
    public final Player.PositionInfo oldPositionInfo;
    public final Player.PositionInfo newPositionInfo;
    public final int discontinuityReason;
    public final PlaybackParameters playbackParameters;
    public final int repeatMode;
    public final boolean shuffleModeEnabled;
    public final VideoSize videoSize;
    public final Timeline timeline;
    public final int timelineChangeReason;
    public final MediaMetadata playlistMetadata;
    public final float volume;
    public final float unmuteVolume;
    public final AudioAttributes audioAttributes;
    public final int audioSessionId;
    public final CueGroup cueGroup;
    public final DeviceInfo deviceInfo;
    public final int deviceVolume;
    public final boolean deviceMuted;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final int playbackState;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final MediaMetadata mediaMetadata;
    public final long seekBackIncrementMs;
    public final long seekForwardIncrementMs;
    public final long maxSeekToPreviousPositionMs;
    public final Tracks currentTracks;
    public final TrackSelectionParameters trackSelectionParameters;

    public PlaybackState(PlaybackException playerError, int mediaItemTransitionReason,
            Player.PositionInfo sessionPositionInfo, Player.PositionInfo oldPositionInfo,
            Player.PositionInfo newPositionInfo, int discontinuityReason,
            PlaybackParameters playbackParameters, int repeatMode, boolean shuffleModeEnabled,
            VideoSize videoSize, Timeline timeline, int timelineChangeReason,
            MediaMetadata playlistMetadata, float volume, float unmuteVolume,
            AudioAttributes audioAttributes, int audioSessionId, CueGroup cueGroup,
            DeviceInfo deviceInfo, int deviceVolume, boolean deviceMuted, boolean playWhenReady,
            int playWhenReadyChangeReason, int playbackSuppressionReason, int playbackState,
            boolean isPlaying, boolean isLoading, MediaMetadata mediaMetadata,
            long seekBackIncrementMs, long seekForwardIncrementMs, long maxSeekToPreviousPositionMs,
            Tracks currentTracks, TrackSelectionParameters trackSelectionParameters) {
        this.playerError = playerError;
        this.mediaItemTransitionReason = mediaItemTransitionReason;
        this.sessionPositionInfo = sessionPositionInfo;
        this.oldPositionInfo = oldPositionInfo;
        this.newPositionInfo = newPositionInfo;
        this.discontinuityReason = discontinuityReason;
        this.playbackParameters = playbackParameters;
        this.repeatMode = repeatMode;
        this.shuffleModeEnabled = shuffleModeEnabled;
        this.videoSize = videoSize;
        this.timeline = timeline;
        this.timelineChangeReason = timelineChangeReason;
        this.playlistMetadata = playlistMetadata;
        this.volume = volume;
        this.unmuteVolume = unmuteVolume;
        this.audioAttributes = audioAttributes;
        this.audioSessionId = audioSessionId;
        this.cueGroup = cueGroup;
        this.deviceInfo = deviceInfo;
        this.deviceVolume = deviceVolume;
        this.deviceMuted = deviceMuted;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackState = playbackState;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.mediaMetadata = mediaMetadata;
        this.seekBackIncrementMs = seekBackIncrementMs;
        this.seekForwardIncrementMs = seekForwardIncrementMs;
        this.maxSeekToPreviousPositionMs = maxSeekToPreviousPositionMs;
        this.currentTracks = currentTracks;
        this.trackSelectionParameters = trackSelectionParameters;
    }
}
