// Stand-in: media3's TrackOutput (shrunk); only its type is read.
package core;

public interface TrackSink {
}
