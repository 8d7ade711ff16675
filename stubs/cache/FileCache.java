// Stand-in: Glide's DiskCache (shrunk, other method names); only the unused MediaCallbacks
// implements it.
package cache;

import java.io.File;

import resources.CacheKey;

public interface FileCache {
    File getFile(CacheKey key);

    void clear();
}
