package runner;

import sink.TrackReleaseListener;

/** Runs a posted callback; kind 25 tells a track release listener its track is gone. */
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
