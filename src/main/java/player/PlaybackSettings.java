package player;

/** Speed and pitch playback runs at. */
public final class PlaybackSettings {
    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
