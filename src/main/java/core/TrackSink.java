package core;

/** Receives the samples of one track. */
public interface TrackSink {
}
