package pages;

import android.util.SparseArray;

/** Supplies the pages a navigator shows, keeping each built page in its cache. */
public final class PageAdapter {

    /** Built pages by id. */
    public static final class Cache {
        public final SparseArray<Page> pages = new SparseArray<>();
    }

    public final Cache cache = new Cache();
}
