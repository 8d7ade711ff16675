// Stand-in: Glide's cache Key (shrunk); only unused library callbacks (MediaCallbacks) name it.
package resources;

public final class CacheKey {
}
