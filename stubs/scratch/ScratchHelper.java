// Stand-in: a shrunk library's per-thread scratch space, built by ThreadLocalValue for kinds other
// than 0; the app only uses kind 0.
package scratch;

public final class ScratchHelper {

    public final byte[] buffer = new byte[8192];
    public final StringBuilder text = new StringBuilder();
}
