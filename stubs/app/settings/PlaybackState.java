// Stand-in: media3-session's PlayerInfo (shrunk): what a session reports of its player. Only
// built, never read here.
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

public final class PlaybackState {

    /**
     * The body is empty, so this stub keeps none of its arguments, unlike media3's PlayerInfo,
     * whose constructor stores each one in a field.
     */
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
    }
}
