// Stand-in: media3's MergingMediaPeriod (shrunk): I is its callback, J the children still
// preparing, L the children and K the merged track groups.
package k2;

public abstract class k extends u2.c0_2 {
    public u2.b0_2 I;
    public int J;
    public u2.c0_2[] L;
    public androidx.media3.exoplayer.source.TrackGroupArray K;
}
