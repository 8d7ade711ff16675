package app.settings;

import android.view.View;
import android.widget.TextView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * Listener of the live screen's preview player: the progress view shows while the stream
 * buffers, and a failed stream hides it and puts the player's error name in the hint text.
 */
public final class PlayerListener implements Player.Listener {

    public final TextView hint;
    public final View progress;

    public PlayerListener(TextView hint, View progress) {
        this.hint = hint;
        this.progress = progress;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            progress.setVisibility(View.VISIBLE);
        } else {
            // Every other state, idle and ended included, hides the spinner so it never stays up
            // after a stop.
            progress.setVisibility(View.GONE);
        }
        // The hint hides only on ready, so an error text stays visible while a retry buffers.
        if (playbackState == Player.STATE_READY) {
            hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        progress.setVisibility(View.GONE);
        // getErrorCodeName gives the constant's name, such as
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, not a translated message.
        hint.setText(error.getErrorCodeName());
        hint.setVisibility(View.VISIBLE);
    }
}
