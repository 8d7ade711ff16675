/*
 * Caches the logo, name, EPG container and vw_live views of a live-channel row. They are found
 * once when the holder is created and reused on every rebind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class LiveChannelViewHolder3 extends RecyclerView.ViewHolder {

    public final ImageView logo;
    public final TextView name;
    public final RelativeLayout epgContainer;
    public final View liveView;

    public LiveChannelViewHolder3(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated layout lacks that id, and a later access
        // through that field would throw.
        logo = itemView.findViewById(R.id.iv_live_logo);
        name = itemView.findViewById(R.id.tv_live_name);
        epgContainer = itemView.findViewById(R.id.rl_epg_live);
        liveView = itemView.findViewById(R.id.vw_live);
    }
}
