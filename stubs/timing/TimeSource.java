// Stand-in: media3's Clock as MediaCallbacks implements it (shrunk): wall-clock time in
// milliseconds.
package timing;

public interface TimeSource {
    long now();
}
