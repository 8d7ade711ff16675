// Stand-in: media3's SeekMap (shrunk); only its type is read.
package core;

public interface SeekIndex {
}
