// Stand-in: media3's PlaybackParameters as playback stats record them (shrunk). Only dead
// dispatcher cases read it.
package player;

public final class PlaybackSettings {
    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
