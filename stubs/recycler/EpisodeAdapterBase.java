// Stand-in: a second shrunk name of RecyclerView.Adapter, over ListItemHolder rows; hands
// everything on to androidx RecyclerView.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EpisodeAdapterBase extends RecyclerView.Adapter<ListItemHolder> {
}
