// Stand-in: media3's ExtractorOutput (shrunk): one track output per track and the seek map. Only
// MediaCallbacks, which nothing in the app creates, implements it.
package core;

public interface OutputSink {
    TrackSink createRenderer(int trackId, int trackType);

    void attach(SeekIndex seekIndex);
}
