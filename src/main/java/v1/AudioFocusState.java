package v1;

/** Audio focus as the player sees it: one of the focus constants of AudioManager. */
public final class AudioFocusState {
    public final int focus;

    public AudioFocusState(int focus) {
        this.focus = focus;
    }
}
