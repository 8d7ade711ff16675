package app.settings;

import v1.AudioFocusState;

/** Told when the audio focus state changes. */
public interface AudioStateReceiver {
    void setAudioFocusState(AudioFocusState state, boolean playWhenReady);
}
