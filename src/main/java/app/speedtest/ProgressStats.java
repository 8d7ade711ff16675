package app.speedtest;

/**
 * Progress of one speed-test download: bytes received so far out of the expected total.
 */
public final class ProgressStats {

    public final long bytes;
    public final long totalBytes;
    /** 0 to 100; 100 once the download has ended. */
    public final int percent;

    public ProgressStats(long bytes, long totalBytes, boolean finished) {
        this.bytes = bytes;
        this.totalBytes = totalBytes;
        // Capped at 99 until finished, so 100 always means done: 500 of 500 bytes still shows 99.
        // A total of 0 or less shows 0.
        this.percent = finished ? 100
                : totalBytes > 0 ? (int) Math.min(99, bytes * 100 / totalBytes) : 0;
    }
}
