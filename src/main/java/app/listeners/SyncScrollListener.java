package app.listeners;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

/**
 * Told when the user scrolls the programme guide's header: the new horizontal offset and the view
 * that moved.
 */
public interface SyncScrollListener {
    /**
     * scrollX is in pixels, so other views can be scrolled to the same offset.
     */
    void onScrollChanged(int scrollX, SyncHorizontalScrollView view);
}
