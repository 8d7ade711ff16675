package core;

/** Maps playback positions to positions in a stream. */
public interface SeekIndex {
}
