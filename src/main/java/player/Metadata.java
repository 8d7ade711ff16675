package player;

import androidx.media3.common.MediaMetadata;

/** Metadata of the item now playing. */
public final class Metadata {
    public final MediaMetadata metadata;

    public Metadata(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
