// Stand-in: OkHttp's Cache (shrunk); hands the work on to okhttp3.Cache.
package hl;

import java.io.File;

import okhttp3.Cache;

public final class g_2 {
    public final Cache cache;

    public g_2(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }
}
