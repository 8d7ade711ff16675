package player;

/** The player's audio focus: one of AudioManager's AUDIOFOCUS constants, or 0 for none. */
public final class AudioFocusState {
    public final int focus;

    public AudioFocusState(int focus) {
        this.focus = focus;
    }
}
