// Stand-in: media3's SequenceableLoader (shrunk).
package u2;

public interface f1_2 {
}
