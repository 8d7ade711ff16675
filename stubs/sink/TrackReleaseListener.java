// Stand-in: media3 DefaultAudioSink's track release listener (shrunk). Only dead dispatcher cases
// read it.
package sink;

public interface TrackReleaseListener {
    void onTrackReleased();
}
