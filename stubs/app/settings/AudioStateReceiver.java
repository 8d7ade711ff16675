// Stand-in: the player's audio focus listener (media3 AudioFocusManager's PlayerControl, shrunk).
package app.settings;

import v1.AudioFocusState;

public interface AudioStateReceiver {
    void setAudioFocusState(AudioFocusState state, boolean playWhenReady);
}
