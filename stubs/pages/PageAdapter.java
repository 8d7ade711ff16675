// Stand-in: a library's page adapter (shrunk): its cache of built pages by id; only
// DispatchRunnable's kind 20, which nothing in the app creates, reads it.
package pages;

import android.util.SparseArray;

public final class PageAdapter {

    public static final class Cache {
        public final SparseArray<Page> pages = new SparseArray<>();
    }

    public final Cache cache = new Cache();
}
