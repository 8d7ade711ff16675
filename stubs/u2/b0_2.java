// Stand-in: media3's MediaPeriod.Callback (shrunk): k is onPrepared.
package u2;

public interface b0_2 extends e1_2 {
    void k(c0_2 period);
}
