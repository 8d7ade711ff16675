// Stand-in: media3's SequenceableLoader.Callback (shrunk): n is onContinueLoadingRequested.
package u2;

public interface e1_2 {
    void n(f1_2 source);
}
