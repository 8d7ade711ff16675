package app.settings;

import android.content.Context;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import core.AudioFocusState;
import core.PlaybackParametersValue;
import core.VideoSize;
import video.ColorInfoValue;

/**
 * The app's media session: wraps the player, keeps the state reported to controllers and runs
 * controller commands and media keys against the player.
 */
public final class MediaSessionImpl {
    public final Context context;
    public final MediaSessionState sessionState;
    public final SessionStub stub = new SessionStub();
    public MediaControllerCompat playerWrapper;
    public MediaSessionCallback playerListener;
    public PlaybackState playerInfo;
    public Player.Commands availableCommands = Player.Commands.EMPTY;
    private boolean released;

    public MediaSessionImpl(Context context, MediaSessionState sessionState, MediaControllerCompat player) {
        this.context = context;
        this.sessionState = sessionState;
        this.playerWrapper = player;
        this.playerListener = new MediaSessionCallback(this, player);
        player.addListener(playerListener);
        this.playerInfo = snapshotState();
        this.availableCommands = player.getAvailableCommands();
    }

    /**
     * The player's current state. Values behind a command the player lacks read as defaults, the
     * same way a player switch fills them.
     */
    public PlaybackState snapshotState() {
        MediaControllerCompat p = playerWrapper;
        return new PlaybackState(
                p.getPlayerError(), 0, p.createSessionPositionInfo(), p.createPositionInfo(), p.createPositionInfo(), 0,
                p.getPlaybackParameters(), p.getRepeatMode(), p.getShuffleModeEnabled(), p.getVideoSize(),
                p.getCurrentTimeline(), 0,
                p.isCommandAvailable(Player.COMMAND_GET_METADATA) ? p.getPlaylistMetadata() : VideoSize.EMPTY,
                p.isCommandAvailable(Player.COMMAND_GET_VOLUME) ? p.getVolume() : 1.0f, 1.0f,
                p.isCommandAvailable(Player.COMMAND_GET_AUDIO_ATTRIBUTES) ? p.getAudioAttributes() : AudioFocusState.DEFAULT, 0,
                p.isCommandAvailable(Player.COMMAND_GET_TEXT) ? p.getCurrentCues() : ColorInfoValue.EMPTY,
                p.getDeviceInfo(),
                p.isCommandAvailable(Player.COMMAND_GET_DEVICE_VOLUME) ? p.getDeviceVolume() : 0,
                p.isCommandAvailable(Player.COMMAND_GET_DEVICE_VOLUME) && p.isDeviceMuted(),
                p.getPlayWhenReady(), 1, p.getPlaybackSuppressionReason(), p.getPlaybackState(), p.isPlaying(),
                p.isLoading(), p.getMediaMetadata(), p.getSeekBackIncrement(), p.getSeekForwardIncrement(),
                p.getMaxSeekToPreviousPosition(),
                p.isCommandAvailable(Player.COMMAND_GET_TRACKS) ? p.getCurrentTracks() : PlaybackParametersValue.EMPTY,
                p.getTrackSelectionParameters());
    }

    /** Keeps the commands the session offers in step with what the player can do. */
    public void handleAvailableCommandsChanged(Player.Commands commands) {
        availableCommands = commands;
    }

    /**
     * Replaces the playlist. A start index of -1 starts from the default position; otherwise
     * playback starts at startIndex and startPositionMs.
     */
    @SuppressWarnings("unchecked")
    public ListenableFuture<SessionResult> setMediaItems(ControllerInfo controller, List<?> entries, int startIndex, long startPositionMs) {
        List<MediaItem> items = (List<MediaItem>) entries;
        if (startIndex == -1) {
            playerWrapper.setMediaItems(items, true);
        } else {
            playerWrapper.setMediaItems(items, startIndex, startPositionMs);
        }
        return Futures.immediateFuture(new SessionResult(0));
    }

    /** Only controllers from this app itself may send key events directly. */
    public boolean accepts(ClientInfo client) {
        return context.getPackageName().equals(client.packageName);
    }

    /**
     * Applies a media key to the player on key down. Returns whether the key was handled.
     * doubleTap turns play/pause into skip to next; fromSystem is accepted as given.
     */
    public boolean dispatchKeyEvent(KeyEvent event, boolean doubleTap, boolean fromSystem) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Player player = playerWrapper;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (doubleTap) {
                    player.seekToNext();
                } else if (player.getPlayWhenReady()) {
                    player.pause();
                } else {
                    player.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                player.seekToNext();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                player.seekToPrevious();
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                player.seekForward();
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                player.seekBack();
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                player.stop();
                return true;
            default:
                return false;
        }
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        stub.released = true;
        playerWrapper.removeListener(playerListener);
    }
}
