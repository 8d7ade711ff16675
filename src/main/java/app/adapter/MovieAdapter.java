/*
 * Shows downloaded items as fixed-size poster cards whose width comes from
 * DeviceUtils.getColumnWidth(context, 8, 0). The card size and the TV-box check are computed once
 * in the constructor. Each bind sizes the card, hides the badge and loads the icon, decoding at
 * card size on a TV box and at 250 × 350 otherwise. Clicks and long clicks go to handler objects
 * that receive this adapter and the holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import imaging.ImageLoader;
import imaging.ImageRequest;
import callback.InfoCallback;
import app.ui.clicks.ClickDispatcher;
import model.DownloadItem;
import lantevik.streambox.utils.helper.DatabaseHelper;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<DownloadItem> items;
    public final InfoCallback listener;
    public final int itemWidth;
    public final int posterHeight;
    public final DatabaseHelper imageHelper;
    public final Boolean isTvBox;

    public MovieAdapter(Context context, ArrayList<DownloadItem> items, InfoCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.imageHelper = new DatabaseHelper(context);
        this.itemWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        // Posters are 1.5 times as tall as they are wide, so a width of 160 gives 240.
        this.posterHeight = (int) (itemWidth * 1.5);
        // Stored as a boxed Boolean, which is why the reads below use Boolean.TRUE.equals and
        // treat null as false.
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
        return new MovieCardViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieCardViewHolder vh = (MovieCardViewHolder) holder;
        Boolean isTvBox = this.isTvBox;
        DownloadItem item = items.get(position);
        vh.title.setText(item.name);
        // The badge is hidden on every bind, so recycled cards never show one.
        vh.tvBadge.setVisibility(View.GONE);
        vh.itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vh.itemImg.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, posterHeight));
        vh.cardContainer.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, posterHeight));
        
        try {
            String thumb = item.icon;
            if (thumb != null && !thumb.isEmpty()) {
                ImageRequest request = ImageLoader.getInstance().load(thumb);
                // Off a TV box the decode size is a fixed 250 × 350, regardless of the card size.
                int width = Boolean.TRUE.equals(isTvBox) ? itemWidth : 250;
                int height = Boolean.TRUE.equals(isTvBox) ? posterHeight : 350;
                request.resizer.resize(width, height);
                request.prepare();
                request.placeholder(R.color.bg_color_load);
                request.error(R.color.bg_color_load);
                request.into(vh.itemImg, null);
            } else {
                // A missing icon uses the loading-card drawable rather than the loading colour
                // used as placeholder.
                vh.itemImg.setImageResource(R.drawable.bg_card_item_load);
            }
        } catch (Exception ignored) { }

        // The long-click handler gets the adapter, the holder, the item and code 2; plain clicks
        // use ClickDispatcher code 15.
        vh.cardContainer.setOnLongClickListener(new ItemLongClickListener(this, vh, item, 2));
        vh.cardContainer.setOnClickListener(new ClickDispatcher(15, this, vh));
    }

}
