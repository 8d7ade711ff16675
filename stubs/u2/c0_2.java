// Stand-in: media3's MediaPeriod (shrunk): a checks it is prepared, a0 holds its track groups.
package u2;

public abstract class c0_2 implements f1_2 {
    public p1_2 a0;

    public abstract void a();
}
