// Stand-in: media3's MediaPeriod (shrunk): a checks it is prepared, a0 holds its track groups.
package u2;

import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.source.TrackGroupArray;

public abstract class c0_2 implements SequenceableLoader {
    public TrackGroupArray a0;

    public abstract void a();
}
