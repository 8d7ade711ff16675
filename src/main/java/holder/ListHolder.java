package holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapter.ListItem;
import app.adapter.OptionsLongClickListener;
import app.callbacks.MultiClickListener;
import app.listeners.ActionListener;
import model.LiveItem;
import model.StreamItem;

/**
 * One list adapter for two screens: the catch-up channels of CatchUpLiveActivity (a click reports
 * the row to an {@link ActionListener}) and the saved single streams of SingleStreamActivity
 * (a click plays the stream, a long press offers to delete it).
 */
public final class ListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 0: catch-up channels, 1: single streams. */
    public final int kind;
    /**
     * Null for the catch-up list; only the stream list (kind 1) is given a context.
     */
    public final Context context;
    /** The rows shown; a search filter may replace it with a subset of {@link #allItems}. */
    public List items;
    /**
     * The unfiltered rows. Filtering replaces only items and never this list, so a clicked row can
     * always be mapped back to its full-list index.
     */
    public final List allItems;
    public final Object listener;
    /** The search filter, created by the search field on its first change. */
    public Object filterAdapter;

    /**
     * Catch-up list. It has no context, and items and allItems start as the same list until a
     * filter replaces items.
     */
    public ListHolder(List<LiveItem> items, ActionListener listener) {
        this.kind = 0;
        this.context = null;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    public ListHolder(Context context, List<StreamItem> items, Object listener) {
        this.kind = 1;
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_live, parent, false);
        return new ListItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem row = (ListItem) holder;
        if (kind == 0) {
            LiveItem item = (LiveItem) items.get(position);
            row.title.setText(item.name);
            loadLogo(row, item.streamIcon);
            row.itemView.setOnClickListener(v -> {
                // Read at click time rather than at bind time, because a filter may have moved the
                // row since. NO_POSITION, a row being removed, is ignored.
                int pos = row.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The position is taken from the full list, which the activity indexes.
                    ((ActionListener) listener).onItemClick(allItems.indexOf(items.get(pos)));
                }
            });
        } else {
            StreamItem item = (StreamItem) items.get(position);
            row.title.setText(item.name);
            row.logo.setImageResource(R.drawable.ic_folders);
            row.itemView.setOnClickListener(new MultiClickListener(this, row, position));
            row.itemView.setOnLongClickListener(new OptionsLongClickListener(this, row, 1));
        }
    }

    private void loadLogo(ListItem row, String url) {
        // A null or empty icon URL shows the folder drawable. Otherwise the same drawable is the
        // placeholder until Picasso's image arrives.
        if (url == null || url.isEmpty()) {
            row.logo.setImageResource(R.drawable.ic_folders);
        } else {
            Picasso.get().load(url).placeholder(R.drawable.ic_folders).into(row.logo);
        }
    }
}
