// Stand-in: media3's audio focus state as a player listener is told it (shrunk). Only dead
// dispatcher cases read it.
package player;

public final class AudioFocusState {
    public final int focus;

    public AudioFocusState(int focus) {
        this.focus = focus;
    }
}
