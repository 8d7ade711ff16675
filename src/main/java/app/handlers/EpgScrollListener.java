/*
 * Forwards each horizontal scroll offset of a synced view to EPGOneActivity.syncScrollTo, passing
 * null and ignoring which view scrolled, so the activity can align its other scroll views.
 */
package app.handlers;

import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;

import app.listeners.SyncScrollListener;

public final class EpgScrollListener implements SyncScrollListener {

    public final EPGOneActivity activity;

    public EpgScrollListener(final EPGOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int i, SyncHorizontalScrollView syncHorizontalScrollView) {
        this.activity.syncScrollTo(i, null);
    }
}
