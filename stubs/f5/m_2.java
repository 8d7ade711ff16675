// Stand-in: the scrollbar state of RecyclerView's fast scroller under its shrunk name (the served
// FastScroller is package-private). It holds the sizes the scroll listener measures; drawing is
// left to the served RecyclerView, which f hands a redraw request to.
package f5;

import androidx.recyclerview.widget.RecyclerView;

public class m_2 {

    /** Smallest view size, in pixels, that shows a scrollbar. */
    public int a;
    /** The list the scrollbars belong to. */
    public RecyclerView s;
    /** The list's width (q) and height (r). */
    public int q;
    public int r;
    /** Whether the vertical (t) and horizontal (u) scrollbars are needed. */
    public boolean t;
    public boolean u;
    /** Vertical thumb centre (l) and length (k). */
    public int l;
    public int k;
    /** Horizontal thumb centre (o) and length (n). */
    public int o;
    public int n;
    /** 0 hidden, 1 visible, 2 dragging. */
    public int v;

    /** Switches the scrollbar state and asks the list to redraw. */
    public void f(int state) {
        // FastScroller.setState also shows bars and schedules hiding; not here.
        v = state;
        s.invalidate();
    }
}
