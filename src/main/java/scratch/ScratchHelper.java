package scratch;

/** Per-thread scratch space, reused instead of allocating a buffer for every read. */
public final class ScratchHelper {

    public final byte[] buffer = new byte[8192];
    public final StringBuilder text = new StringBuilder();
}
