package app.epg;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

/**
 * Told when the user scrolls one timeline row of the programme guide: the new horizontal offset
 * and the row's view.
 */
public interface EpgScrollListener {
    /**
     * scrollX is the row's new horizontal offset, and view names the row that moved.
     */
    void onEpgScroll(int scrollX, SyncHorizontalScrollView view);
}
