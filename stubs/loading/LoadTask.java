// Stand-in: the running load of a shrunk library request as the SessionPrefs dispatcher types it;
// only its type is read.
package loading;

public interface LoadTask {
}
