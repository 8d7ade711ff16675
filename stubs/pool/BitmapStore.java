// Stand-in: Glide's BitmapPool (shrunk); only the unused MediaCallbacks names it.
package pool;

public interface BitmapStore {
}
