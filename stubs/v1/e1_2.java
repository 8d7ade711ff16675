// Stand-in: media3's TrackGroup (shrunk).
package v1;

public class e1_2 {
}
