// Stand-in: in-memory resource cache of a Glide context; hands the caching on to Glide's LruResourceCache.
package y5;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public final class MemoryCache {
    public final LruResourceCache cache;

    public MemoryCache(long maxBytes) {
        this.cache = new LruResourceCache(maxBytes);
    }
}
