// Stand-in: media3's MediaMetadata as a player listener is told it (shrunk). Only dead dispatcher
// cases read it.
package player;

import androidx.media3.common.MediaMetadata;

public final class Metadata {
    public final MediaMetadata metadata;

    public Metadata(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
