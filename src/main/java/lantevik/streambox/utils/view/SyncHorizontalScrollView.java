package lantevik.streambox.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.epg.EpgScrollListener;
import app.listeners.SyncScrollListener;

/**
 * A horizontal scroll view of the programme guide that reports the user's scrolling, so the
 * header and every timeline row can follow it. Scrolls made by code set isProgrammaticScroll
 * around scrollTo and are not reported.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /** True while code scrolls this view to follow another one. */
    public boolean isProgrammaticScroll;

    /**
     * One listener of each kind; a later setter call replaces the earlier one.
     */
    private SyncScrollListener syncListener;
    private EpgScrollListener epgListener;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header's listener. */
    public void setScrollListener(SyncScrollListener listener) {
        this.syncListener = listener;
    }

    /** A timeline row's listener. */
    public void setScrollListener(EpgScrollListener listener) {
        this.epgListener = listener;
    }

    /**
     * super runs first, so the new scroll position is already applied when the listeners read this
     * view.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Code-made scrolls are not reported, so views that follow each other do not echo a scroll
        // back and forth. Callers must clear the flag after scrollTo, or user scrolls are dropped
        // too.
        if (isProgrammaticScroll) {
            return;
        }
        // Both listeners may be set; each gets the new horizontal offset and this view.
        if (syncListener != null) {
            syncListener.onScrollChanged(l, this);
        }
        if (epgListener != null) {
            epgListener.onEpgScroll(l, this);
        }
    }
}
