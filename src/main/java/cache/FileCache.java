package cache;

import java.io.File;

import resources.CacheKey;

/** Files cached on disk by key. */
public interface FileCache {
    /** The cached file for key, or null. */
    File getFile(CacheKey key);

    void clear();
}
