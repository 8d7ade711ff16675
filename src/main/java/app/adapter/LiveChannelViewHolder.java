package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

/**
 * Holder for one channel row of row_live_channel_modern: number, name, logo, favourite mark and
 * the stripe shown on the selected row.
 */
public final class LiveChannelViewHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final TextView number;
    public final TextView streamName;
    public final ImageView logo;
    public final ImageView favView;
    public final View stripe;

    /**
     * All six views are looked up once here and reused on every rebind. A view whose id is missing
     * from row_live_channel_modern stays null.
     */
    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(R.id.card_container);
        number = itemView.findViewById(R.id.tv_num);
        streamName = itemView.findViewById(R.id.tv_live_name);
        logo = itemView.findViewById(R.id.iv_live_logo);
        favView = itemView.findViewById(R.id.iv_live_fav);
        stripe = itemView.findViewById(R.id.vw_row_selected);
    }
}
