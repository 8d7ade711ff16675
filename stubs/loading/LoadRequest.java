// Stand-in: the request of a shrunk library load as the SessionPrefs dispatcher types it; only its
// type is read.
package loading;

public interface LoadRequest {
}
