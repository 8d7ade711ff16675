package pages;

import android.view.ViewGroup;

/** Shows the cached pages in a container; refresh rebuilds it once the pages changed. */
public final class PageNavigator {
    public final PageAdapter adapter;
    public final ViewGroup container;
    /** Set when pages changed since the last refresh. */
    public boolean dirty;

    public PageNavigator(PageAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    /** Puts the cached pages into the container, in id order, when they changed. */
    public void refresh() {
        if (!dirty) {
            return;
        }
        dirty = false;
        container.removeAllViews();
        for (int i = 0; i < adapter.cache.pages.size(); i++) {
            Page page = adapter.cache.pages.valueAt(i);
            if (page.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.view.getParent()).removeView(page.view);
            }
            container.addView(page.view);
        }
    }
}
