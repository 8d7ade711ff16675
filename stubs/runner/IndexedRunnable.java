// Stand-in: a media3 lambda (shrunk) that tells an audio track release listener its track is gone.
// Only dead dispatcher cases read it.
package runner;

import sink.TrackReleaseListener;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TrackReleaseListener) target).onTrackReleased();
    }
}
