// Stand-in: the throw of media3 exoplayer-rtsp's status reason lookup (shrunk), which no registry
// here serves; AnimationEndAction's RTSP response case calls it for an unknown status.
package asserts;

public final class AssertionUtil {
    private AssertionUtil() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
