/*
 * Holds the logo, name, live marker and EPG container of one live channel row, each found once by
 * id when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class LiveChannelViewHolder2 extends RecyclerView.ViewHolder {
    public final RelativeLayout epgLayout;
    public final TextView nameView;
    public final ImageView logoView;
    public final View liveView;

    /**
     * All four fields are final and set only here, so a layout missing one of these ids leaves
     * that field null for the holder's lifetime.
     */
    public LiveChannelViewHolder2(@NonNull View itemView) {
        super(itemView);
        logoView = itemView.findViewById(R.id.iv_live_logo);
        nameView = itemView.findViewById(R.id.tv_live_name);
        liveView = itemView.findViewById(R.id.vw_live);
        epgLayout = itemView.findViewById(R.id.rl_epg_live);
    }
}
