package player;

/**
 * The session's local player as seen by the media session: its audio attributes, whose legacy
 * stream type local playback is switched to.
 */
public final class AudioPlayer {

    public static final class Attributes {
        public final int streamType;

        public Attributes(int streamType) {
            this.streamType = streamType;
        }
    }

    public final Attributes audioAttributes;

    public AudioPlayer(Attributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }
}
