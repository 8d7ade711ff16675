package app.epg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.LiveChannelViewHolder2;
import app.handlers.EpgScrollListener;
import app.ui.clicks.ClickDispatcher;
import lantevik.streambox.activity.EPGOneActivity;
import model.LiveItem;

/**
 * The channel column of the programme guide: logo and name of each channel, the selected one
 * highlighted (and focused on TV boxes). A click selects the channel and scrolls both columns to
 * it (ClickDispatcher kind 16, which reaches the screen through the listener).
 */
public final class LiveListAdapter extends RecyclerView.Adapter<LiveChannelViewHolder2> {

    public final EPGOneActivity context;
    public final ArrayList<LiveItem> items;
    public final EpgScrollListener listener;
    public final boolean isTvBox;
    /** Row shown as selected; -1 or less selects none. */
    public int selectedPosition = 0;

    public LiveListAdapter(EPGOneActivity context, ArrayList<LiveItem> items, EpgScrollListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The device type is checked once here rather than on every bind.
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public LiveChannelViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_live_list, parent, false);
        return new LiveChannelViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(LiveChannelViewHolder2 holder, int position) {
        LiveItem item = items.get(position);
        // A failed logo load leaves the rest of the row bound.
        try {
            // A null or empty icon gets the placeholder drawable and starts no load.
            if (item.streamIcon == null || item.streamIcon.isEmpty()) {
                holder.logoView.setImageResource(R.drawable.bg_card_item_load);
            } else {
                // Logos are decoded at 300x300 and centre-cropped. noFade avoids a fade on every
                // rebind, and a failed load shows the same colour as the placeholder.
                Picasso.get().load(item.streamIcon)
                        .resize(300, 300)
                        .centerCrop()
                        .noFade()
                        .placeholder(R.color.bg_color_load)
                        .error(R.color.bg_color_load)
                        .into(holder.logoView, null);
            }
        } catch (Exception ignored) {
        }
        holder.nameView.setText(item.name);
        // The listener is set on every bind, so a recycled row never keeps the listener of an
        // earlier item.
        holder.epgLayout.setOnClickListener(new ClickDispatcher(16, this, holder));

        // Both branches set colour and visibility, because recycled rows keep the state of the
        // item they showed before.
        if (selectedPosition == position) {
            if (isTvBox) {
                // On TV boxes, focus moves to the selected row each time that row is bound.
                holder.epgLayout.requestFocus();
            }
            holder.nameView.setTextColor(context.getColor(R.color.color_select));
            holder.liveView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getColor(R.color.white));
            holder.liveView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
