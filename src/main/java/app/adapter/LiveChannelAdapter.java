/*
 * Shows live channels from either the full list or a name-filtered subset, marks one selected
 * channel, and shows a favourite badge from a database lookup. visibleChannels is either the same
 * list object as allChannels or a new filtered list, and numbering, binding and id lookup all read
 * it. Selection changes go through setSelectedId, which repaints only the old and new rows with a
 * payload, so bindSelection runs instead of a full bind. insertRange, from PagedAdapter, fetches
 * logos ahead of time for a stretch of rows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.handlers.LiveTvCallbacks;
import app.ui.PagedAdapter;
import imaging.ImageLoader;
import imaging.ImageRequest;
import app.ui.clicks.ClickDispatcher;
import model.LiveItem;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Adapter for live channels.
 * {@link #filter(String)} swaps the visible subset via notifyDataSetChanged().
 */
public final class LiveChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PagedAdapter{

    /**
     * Kept by reference as passed in; filter never modifies it.
     */
    public final List<LiveItem> allChannels;
    public final LiveTvCallbacks callback;
    public final DatabaseHelper imageHelper;
    public List<LiveItem> visibleChannels;   // full list OR a filtered copy
    /**
     * Holds the trimmed, lower-cased text from the last filter call.
     */
    public String query = "";
    /**
     * Never null, because setSelectedId maps null to an empty string.
     */
    public String selectedId = "";
    /**
     * A marker compared by identity in payloads.contains, because plain Object equality is
     * identity.
     */
    public static final Object SELECTION_PAYLOAD = new Object();

    /**
     * visibleChannels starts as the same object as allChannels, which lets numbering take the
     * position + 1 shortcut.
     */
    public LiveChannelAdapter(LiveTvActivity context, ArrayList<LiveItem> items, LiveTvCallbacks callback) {
        this.allChannels   = items;
        this.visibleChannels = items;
        this.callback      = callback;
        this.imageHelper   = new DatabaseHelper(context);
    }

    @Override
    public void insertRange(int start, int end) {
        // The second argument acts as a count: with start 10, end 5 and 12 rows, the loop covers
        // rows 10 and 11 only.
        end = Math.min(visibleChannels.size(), end + start);
        for (int i = Math.max(0, start); i < end; i++) {
            // only channels that actually show a logo
            String url = visibleChannels.get(i).streamIcon;
            if (url != null && !url.isEmpty()) {
                ImageRequest request = ImageLoader.getInstance().load(url);
                request.prepare();
                request.fetch();
            }
        }
    }

    @Override public int getItemCount() { return visibleChannels.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_live_channel_modern, parent, false);
        return new LiveChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LiveChannelViewHolder vh = (LiveChannelViewHolder) holder;
        if (payloads.contains(SELECTION_PAYLOAD)) {
            LiveItem item = visibleChannels.get(position);
            bindSelection(vh, item);
            return;
        }
        super.onBindViewHolder(vh, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveChannelViewHolder vh = (LiveChannelViewHolder) holder;
        LiveItem item = visibleChannels.get(position);

        // The left badge always shows the channel's position in the FULL
        // list, so numbering stays stable while the user searches.
        int number = (visibleChannels == allChannels)
                ? position + 1
                : allChannels.indexOf(visibleChannels.get(position)) + 1;
        vh.number.setText(String.valueOf(number));
        vh.streamName.setText(item.name);
        bindSelection(vh, item);

        // This queries the database on every bind, so favourite changes show up on the next
        // rebind.
        vh.favView.setVisibility(
                imageHelper.hasFavLiveStream("fav_live", item.streamId)
                        ? View.VISIBLE : View.GONE);


        String thumb = item.streamIcon;
        if (thumb != null && !thumb.isEmpty()) {
            // If the loader throws, the logo falls back to the placeholder instead of keeping a
            // recycled image.
            try {
                ImageRequest request = ImageLoader.getInstance().load(thumb);
                request.prepare();
                request.skipFade = true;
                request.placeholder(R.drawable.placeholder_live);
                request.error(R.drawable.placeholder_live);
                request.into(vh.logo, null);
            } catch (Exception ignored ) {
                vh.logo.setImageResource(R.drawable.placeholder_live);
            }
        } else {
            vh.logo.setImageResource(R.drawable.placeholder_live);

        }
        // Card clicks go through ClickDispatcher code 22 with this adapter and the holder.
        vh.card.setOnClickListener(new ClickDispatcher(22,this, vh));
    }


    public void bindSelection(LiveChannelViewHolder vh, LiveItem item) {
        // A channel with a null id is never shown as selected.
        boolean selected = item.streamId != null && item.streamId.equals(selectedId);
        vh.streamName.setSelected(selected);
        vh.card.setSelected(selected);
        vh.stripe.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void filter(String text) {
        // "  BBC " becomes "bbc", which matches a channel named "BBC One"; null text is treated as
        // empty.
        String normalized = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        query = normalized;
        if (normalized.isEmpty()) {
            // This restores the same list object rather than a copy, so the identity check in
            // onBindViewHolder sees the unfiltered state.
            visibleChannels = allChannels;
        } else {
            List<LiveItem> filtered = new ArrayList<>();
            for (LiveItem item : allChannels) {
                String name = item.name;
                // Channels with a null name are left out of every non-empty search.
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                    filtered.add(item);
                }
            }
            visibleChannels = filtered;
        }
        // A full refresh is needed because both the row count and the positions change.
        notifyDataSetChanged();
    }

    /**
     * Searches only the visible list and returns -1 when the channel is filtered out or absent.
     */
    public int indexOfChannel(String channelId) {
        for (int i = 0; i < visibleChannels.size(); i++) {
            // A channel with a null id never matches.
            String id = visibleChannels.get(i).streamId;
            if (id != null && id.equals(channelId)) return i;
        }
        return -1;
    }

    public void setSelectedId(String channelId) {
        // The old row's index is found before selectedId changes, otherwise that row could not be
        // located to clear its highlight.
        int previous = indexOfChannel(selectedId);
        selectedId = channelId == null ? "" : channelId;
        int current = indexOfChannel(selectedId);
        if (previous >= 0) notifyItemChanged(previous, SELECTION_PAYLOAD);
        // Selecting the row that is already selected notifies it only once.
        if (current >= 0 && current != previous) notifyItemChanged(current, SELECTION_PAYLOAD);
    }

}
