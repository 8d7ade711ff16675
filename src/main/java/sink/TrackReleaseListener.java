package sink;

/** Told once an audio track has been released. */
public interface TrackReleaseListener {
    void onTrackReleased();
}
