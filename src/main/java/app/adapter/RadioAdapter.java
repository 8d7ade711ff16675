/*
 * Shows radio stations as square cards in a grid. The card side length is worked out once from the
 * screen, using 8 columns on TV boxes and 6 elsewhere. Each bind sizes the logo and card to that
 * square, loads the station icon with Picasso or shows the loading color, and sends card clicks
 * through ClickDispatcher code 26.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.handlers.RadioActivityHolder;
import app.ui.clicks.ClickDispatcher;
import model.LiveItem;
import lantevik.streambox.activity.RadioActivity;
import pe.l0_2;

public final class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final RadioActivityHolder listener;
    public final int columnWidth;
    public final boolean isTv;

    public RadioAdapter(RadioActivity radioActivity, ArrayList arrayList, RadioActivityHolder radioActivityHolder) {
        this.items = arrayList;
        this.listener = radioActivityHolder;
        boolean isTvBox = DeviceUtils.isTvBox(radioActivity);
        this.isTv = isTvBox;
        // The column count is 8 on TV boxes and 6 otherwise, passed with 0 as the third argument.
        this.columnWidth = DeviceUtils.getColumnWidth(radioActivity, isTvBox ? 8 : 6, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RadioCardViewHolder(l0_2.e(viewGroup, R.layout.row_list_radio, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioCardViewHolder radioCardViewHolder = (RadioCardViewHolder) holder;
        LiveItem liveItem = (LiveItem) this.items.get(position);

        radioCardViewHolder.logoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Layout params are set on every bind, so recycled holders keep the square size.
        radioCardViewHolder.logoImage.setLayoutParams(new RelativeLayout.LayoutParams(this.columnWidth, this.columnWidth));
        radioCardViewHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(this.columnWidth, this.columnWidth));
        try {
            String streamIcon = liveItem.streamIcon;
            if (streamIcon != null && !streamIcon.isEmpty()) {
                RequestCreator request = Picasso.get().load(streamIcon);
                boolean tvBox = this.isTv;
                // On TV the icon is decoded at the column width; elsewhere it is always decoded at
                // 300x300.
                request.resize(tvBox ? this.columnWidth : 300, tvBox ? this.columnWidth : 300);
                request.centerCrop();
                request.noFade();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(radioCardViewHolder.logoImage, null);
            } else {
                // A null or empty icon shows the plain loading color, which also replaces any
                // image left from a recycled row.
                radioCardViewHolder.logoImage.setImageResource(R.color.bg_color_load);
            }
        } catch (Exception ex) {
        }
        radioCardViewHolder.cardView.setOnClickListener(new ClickDispatcher(26, this, radioCardViewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return (long) position;
    }
}
