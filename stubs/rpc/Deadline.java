package rpc;

/**
 * Point in time (System.nanoTime based) by which a remote call must end.
 */
public final class Deadline {

    public final long deadlineNanos;

    public Deadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public boolean isExpired() {
        return System.nanoTime() - deadlineNanos >= 0;
    }
}
