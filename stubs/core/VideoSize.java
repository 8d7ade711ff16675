// Stand-in: holds media3's empty media metadata (MediaMetadata.EMPTY).
package core;

import androidx.media3.common.MediaMetadata;

public final class VideoSize {
    public static final MediaMetadata EMPTY = MediaMetadata.EMPTY;

    private VideoSize() {
    }
}
