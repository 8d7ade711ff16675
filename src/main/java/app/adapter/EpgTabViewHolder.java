/*
 * Holds the tab's clickable container and its label, looked up once when the holder is made, so
 * binding a recycled tab needs no further searches.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

/**
 * One date tab of the catch-up guide, inflated from row_tab_epg.
 */
public final class EpgTabViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView nameView;

    public EpgTabViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_tab_epg);
        nameView = itemView.findViewById(R.id.tv_tab_epg);
    }
}
