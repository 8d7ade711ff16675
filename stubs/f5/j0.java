// Stand-in: RecyclerView's ItemDecoration under its shrunk name. The item offsets the list asks
// for are handed on to a(outRect, view, recyclerView).
package f5;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j0 extends RecyclerView.ItemDecoration {

    public abstract void a(Rect outRect, View view, RecyclerView recyclerView);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        a(outRect, view, parent);
    }
}
