// Stand-in: a media3 lambda (shrunk) run when a surface joins a sync group. Only dead dispatcher
// cases read it.
package sync;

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
