// Stand-in: RecyclerView's OnScrollListener under its shrunk name. The list's scroll callback is
// handed on to a(recyclerView, dy).
package f5;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o0_2 extends RecyclerView.OnScrollListener {

    /** Called after the list scrolled vertically by dy pixels (dy is 0 after a layout pass). */
    public abstract void a(RecyclerView recyclerView, int dy);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        a(recyclerView, dy);
    }
}
