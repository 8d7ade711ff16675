package sync;

/** Run when a surface joins a sync group; kind tells which sync it belongs to. */
public final class SyncCallback implements Runnable {
    public final int kind;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Joining the group is all this sync needs; the group applies the frame itself.
    }
}
