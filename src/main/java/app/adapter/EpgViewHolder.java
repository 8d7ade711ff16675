/*
 * Looks up and keeps the views of one EPG row when the holder is created, so binding never repeats
 * findViewById: title and date text, two status labels and the enclosing tab layout.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class EpgViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView, dateView, activeView, noneView;
    public final RelativeLayout tabLayout;

    public EpgViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_epg_title);
        dateView = itemView.findViewById(R.id.tv_epg_date);
        activeView = itemView.findViewById(R.id.tv_active);
        noneView = itemView.findViewById(R.id.tv_none);
        tabLayout = itemView.findViewById(R.id.rl_tab_epg_full);
    }
}
