// Stand-in: the media session of a player screen (media keys, system media controls) in the shape
// the screens use; hands the work on to androidx.media's MediaSessionCompat.
package app.settings;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media3.common.Player;

public final class PlayerSession {

    private final Player player;
    private final MediaSessionCompat session;
    private final Player.Listener stateListener = new Player.Listener() {
        @Override
        public void onEvents(Player p, Player.Events events) {
            publishState();
        }
    };

    PlayerSession(Context context, Player player) {
        this.player = player;
        this.session = new MediaSessionCompat(context, "PlayerSession");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                PlayerSession.this.player.play();
            }

            @Override
            public void onPause() {
                PlayerSession.this.player.pause();
            }

            @Override
            public void onStop() {
                PlayerSession.this.player.stop();
            }

            @Override
            public void onSeekTo(long pos) {
                PlayerSession.this.player.seekTo(pos);
            }
        });
        player.addListener(stateListener);
        publishState();
        session.setActive(true);
    }

    private void publishState() {
        int state = player.getPlaybackState() == Player.STATE_BUFFERING ? PlaybackStateCompat.STATE_BUFFERING
                : player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                : player.getPlaybackState() == Player.STATE_IDLE ? PlaybackStateCompat.STATE_NONE
                : PlaybackStateCompat.STATE_PAUSED;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, player.getCurrentPosition(), player.getPlaybackParameters().speed)
                .build());
    }

    /** Ends the session; the player itself stays with its screen. */
    public void release() {
        player.removeListener(stateListener);
        session.setActive(false);
        session.release();
    }
}
