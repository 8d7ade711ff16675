// Stand-in: media3 DefaultTrackSelector's package-private TrackInfo.Factory, with the member the
// code implements.
package tracks;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

public interface TrackFactory {

    /** One candidate per track of the group; support holds each track's format support. */
    ImmutableList createTracks(int rendererIndex, TrackGroup group, int[] support);
}
