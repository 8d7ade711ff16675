package core;

/** Where an extractor sends what it finds: one sink per track and the stream's seek index. */
public interface OutputSink {
    TrackSink createRenderer(int trackId, int trackType);

    void attach(SeekIndex seekIndex);
}
