// Stand-in: media3-session's local player info as its legacy stub reads it (shrunk): the legacy
// stream type of its audio attributes. Only dead dispatcher cases read it.
package player;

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
