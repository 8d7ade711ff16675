package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beeplayer.pro.R;

/**
 * Row of the catch-up channel and single-stream lists, inflated from row_list_live.
 */
public final class ListItem extends recycler.ListItemHolder {
    public final ImageView logo;
    public final TextView title;

    public ListItem(View itemView) {
        super(itemView);
        // Both views are found once when the holder is made. Each is null if row_list_live lacks
        // the id.
        logo = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
    }
}
