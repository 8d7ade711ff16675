package campaign;

/** Allows at most limit impressions per period. */
public final class RateLimiter {
    private final int limit;
    private final long periodMs;
    private long periodStart;
    private int count;

    public RateLimiter(int limit, long periodMs) {
        this.limit = limit;
        this.periodMs = periodMs;
    }

    /** Counts one impression at nowMs if the limit allows it. */
    public synchronized boolean tryAcquire(long nowMs) {
        if (nowMs - periodStart >= periodMs) {
            periodStart = nowMs;
            count = 0;
        }
        if (count >= limit) {
            return false;
        }
        count++;
        return true;
    }
}
