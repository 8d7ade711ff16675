package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import f5.m_2;
import lantevik.streambox.activity.EPGOneActivity;

// Modes 0 and 1 mirror vertical scrolling between the two EPG lists; any other mode updates a fast scroller.
public final class ScrollSyncListener extends RecyclerView.OnScrollListener {

    /**
     * An EPGOneActivity for modes 0 and 1, and an m_2 for every other mode; a target of the wrong
     * type throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ScrollSyncListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onScrolled(RecyclerView r, int dx, int i) {
        switch (mode) {
            case 0:
                EPGOneActivity activity1 = (EPGOneActivity) target;
                // Scrolling the other list fires that list's own listener, which would scroll this
                // one back; isRefreshing blocks that echo for the length of the scrollBy call.
                if (activity1.isRefreshing) {
                    return;
                }
                activity1.isRefreshing = true;
                activity1.epgRecycler.scrollBy(0, i);
                activity1.isRefreshing = false;
                break;
            case 1:
                EPGOneActivity activity2 = (EPGOneActivity) target;
                if (activity2.isRefreshing) {
                    return;
                }
                activity2.isRefreshing = true;
                activity2.liveRecycler.scrollBy(0, i);
                activity2.isRefreshing = false;
                break;
            default:
                m_2 fastScroller = (m_2) target;
                int computeHorizontalScrollOffset = r.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = r.computeVerticalScrollOffset();
                int minRange = fastScroller.a;
                int computeVerticalScrollRange = fastScroller.s.computeVerticalScrollRange();
                int height = fastScroller.r;
                // t becomes true only when the vertical range is larger than r and r is at least
                // a; u is set the same way from the horizontal range, q and a.
                fastScroller.t = computeVerticalScrollRange - height > 0 && height >= minRange;
                int computeHorizontalScrollRange = fastScroller.s.computeHorizontalScrollRange();
                int width = fastScroller.q;
                fastScroller.u = computeHorizontalScrollRange - width > 0 && width >= minRange;
                boolean verticalVisible = fastScroller.t;
                if (verticalVisible || fastScroller.u) {
                    if (verticalVisible) {
                        float f = height;
                        // Float math, then truncated: with r 1000, offset 1000 and range 4000, l
                        // is (500 + 1000) × 1000 / 4000 = 375, and k is min(1000, 1,000,000 /
                        // 4000) = 250, using integer division.
                        fastScroller.l = (int) (((((f / 2.0f) + computeVerticalScrollOffset) * f) / computeVerticalScrollRange));
                        fastScroller.k = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (fastScroller.u) {
                        float f2 = width;
                        // The same calculation for the horizontal axis, using q, the horizontal
                        // offset and the horizontal range to set o and n.
                        fastScroller.o = (int) ((((computeHorizontalScrollOffset + (f2 / 2.0f)) * f2) / computeHorizontalScrollRange));
                        fastScroller.n = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = fastScroller.v;
                    // f(1) is called only when v is 0 or 1; other values of v are left unchanged.
                    if (state == 0 || state == 1) {
                        fastScroller.f(1);
                        break;
                    }
                } else {
                    // When neither t nor u is true, v is reset through f(0) unless it is already
                    // 0.
                    if (fastScroller.v != 0) {
                        fastScroller.f(0);
                    }
                    return;
                }
                break;
        }
    }
}
