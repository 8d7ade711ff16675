// Stand-in: a second shrunk name of RecyclerView.ViewHolder; everything is handed on through f5.b1.
package recycler;

import android.view.View;

public abstract class ListItemHolder extends f5.b1 {

    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
