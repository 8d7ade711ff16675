// Stand-in: a second shrunk name of RecyclerView.ViewHolder; hands everything on to androidx RecyclerView.
package recycler;

import android.view.View;

public abstract class ListItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
