/*
 * Lays out each local video as a card built in code: a frame image filling the card's width, with
 * the title drawn over its bottom edge. On bind, the frame's height is chosen from the video's
 * shape, and Glide loads the picture from the video's uri. A click starts the player through the
 * activity held by the listener.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.handlers.LocalStorageCallbacks;
import lantevik.streambox.activity.ExoPlayerActivity;
import model.LocalVideo;

/**
 * Videos of the local storage screen (LocalVideo), in its staggered grid: a frame of the video
 * sized to its shape (landscape or portrait) with its title over it. A click plays the file in
 * the player ("local" player type).
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    /**
     * Raw list: each element must be a LocalVideo, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final ArrayList items;
    /**
     * Only its activity is used, as the context and starter of the player Intent.
     */
    public final LocalStorageCallbacks listener;

    public VideoAdapter(ArrayList items, LocalStorageCallbacks listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // 4 dp converted to pixels and truncated; at density 3.0 this is 12 px of padding around
        // the card and the title.
        int pad = (int) (4 * c.getResources().getDisplayMetrics().density);
        FrameLayout card = new FrameLayout(c);
        card.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.setPadding(pad, pad, pad, pad);
        card.setFocusable(true);
        card.setClickable(true);
        TypedValue highlight = new TypedValue();
        c.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, highlight, true);
        card.setForeground(c.getDrawable(highlight.resourceId));

        ImageView frame = new ImageView(c);
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The frame starts with a height of 0; its real height is written on each bind, once the
        // video's shape is known.
        card.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        TextView title = new TextView(c);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        // A black shadow with a 4 px radius keeps the white title readable over light frames.
        title.setShadowLayer(4f, 0f, 0f, 0xFF000000);
        title.setPadding(pad, pad, pad, pad);
        card.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new VideoHolder(card, frame, title);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        LocalVideo video = (LocalVideo) items.get(position);
        holder.title.setText(video.title);
        // The frame keeps the grid's column width; its height follows the video's shape.
        int height = (int) ((video.landscape ? 100 : 180) * holder.itemView.getResources().getDisplayMetrics().density);
        holder.frame.getLayoutParams().height = height;
        // Writing the height into the existing LayoutParams does not by itself trigger a new
        // layout; requestLayout makes the new height take effect.
        holder.frame.requestLayout();
        // Loading into the same view again through Glide replaces any earlier request for it, so a
        // recycled card shows this video's frame.
        Glide.with(holder.frame).load(video.uri).placeholder(R.drawable.bg_card_item_load).into(holder.frame);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(listener.activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "local");
            intent.putExtra("video_name", video.title);
            intent.putExtra("video_url", video.uri);
            listener.activity.startActivity(intent);
        });
    }

    /**
     * The card has no view ids, so the frame and title are passed in directly instead of being
     * looked up.
     */
    public static final class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView frame;
        public final TextView title;

        public VideoHolder(android.view.View itemView, ImageView frame, TextView title) {
            super(itemView);
            this.frame = frame;
            this.title = title;
        }
    }
}
