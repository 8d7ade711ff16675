/*
 * Builds each library card in code, a fixed-height picture area with the heart, type label and
 * watch bar drawn over it and three text lines below, so no layout file is inflated. Each bind
 * fills that holder from one DataItem. Optional parts are hidden when empty rather than left
 * blank, and a fresh ClickDispatcher is attached to the card on every bind.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapter.DataItem;
import app.adapter.MovieCardViewHolder4;
import app.ui.clicks.ClickDispatcher;
import connection.ConnectionCheckCallback;

/**
 * Cards of one column of the library screen (favourites or history of live channels, movies or
 * series; DataItem rows): picture, title, the row's meta line and type, the heart of a favourite,
 * and for a movie left half-watched the time left and a progress bar. A click is handed to
 * ClickDispatcher (kind 21), which opens the entry.
 */
public final class LibraryAdapter extends RecyclerView.Adapter<MovieCardViewHolder4> {

    public final Context context;
    /**
     * Raw list: every element must be a DataItem, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final List items;
    public final ConnectionCheckCallback callback;

    public LibraryAdapter(Context context, List items, ConnectionCheckCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The card is built in code with the ids MovieCardViewHolder4 looks up. */
    @NonNull
    @Override
    public MovieCardViewHolder4 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // 6 dp converted to pixels and truncated; at density 2.0 this is 12 px, used for the heart
        // and type label padding.
        int pad = (int) (6 * c.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout card = new FrameLayout(c);
        card.setId(R.id.fl_card);
        card.setFocusable(true);
        card.setClickable(true);
        TypedValue highlight = new TypedValue();
        // The theme's selectableItemBackground is resolved to a drawable id and set as the card's
        // foreground, so the press and focus highlight draws over the picture instead of under it.
        c.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, highlight, true);
        card.setForeground(c.getDrawable(highlight.resourceId));
        root.addView(card, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (110 * c.getResources().getDisplayMetrics().density)));

        ImageView thumb = new ImageView(c);
        thumb.setId(R.id.iv_thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(thumb, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView fav = new ImageView(c);
        fav.setId(R.id.iv_fav);
        fav.setImageResource(R.drawable.ic_library_heart);
        fav.setPadding(pad, pad, pad, pad);
        card.addView(fav, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        TextView status = text(c, R.id.tv_status, 11);
        status.setPadding(pad, pad, pad, pad);
        card.addView(status, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        ProgressBar progress = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.pb_watch);
        // With a maximum of 100, item.progress is treated as a percent; ProgressBar clamps values
        // outside 0 to 100.
        progress.setMax(100);
        card.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        TextView title = text(c, R.id.tv_title, 13);
        title.setSingleLine(true);
        root.addView(title);
        root.addView(text(c, R.id.tv_sub, 11));
        root.addView(text(c, R.id.tv_recency, 11));
        return new MovieCardViewHolder4(root);
    }

    private static TextView text(Context c, int id, int sizeSp) {
        TextView view = new TextView(c);
        view.setId(id);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull MovieCardViewHolder4 holder, int position) {
        // The holder is reused across rows, so every view below is set on each bind to clear what
        // the previous row left.
        DataItem item = (DataItem) items.get(position);
        holder.titleView.setText(item.title);
        // subtitle holds the picture's address.
        if (item.subtitle != null && !item.subtitle.isEmpty()) {
            Picasso.get().load(item.subtitle).placeholder(R.drawable.bg_card_item_load).into(holder.thumbnailView);
        } else {
            // With no picture address the placeholder is set directly, so a recycled card does not
            // keep the previous row's picture.
            holder.thumbnailView.setImageResource(R.drawable.bg_card_item_load);
        }
        show(holder.subtitleView, item.meta);
        show(holder.statusView, item.typeLabel);
        show(holder.recencyView, item.resumeText);
        holder.favoriteIcon.setVisibility(item.favourite ? View.VISIBLE : View.GONE);
        // The bar appears only for a progress above 0; zero or negative hides it, though the value
        // is still written.
        holder.progressBar.setVisibility(item.progress > 0 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(item.progress);
        // A new ClickDispatcher holding this adapter and the holder replaces the card's listener
        // on each bind.
        holder.cardView.setOnClickListener(new ClickDispatcher(21, this, holder));
    }

    private static void show(TextView view, String text) {
        // Null and empty text are treated alike: the view is hidden and cleared, so no stale text
        // from a reused holder shows.
        boolean has = text != null && !text.isEmpty();
        view.setVisibility(has ? View.VISIBLE : View.GONE);
        view.setText(has ? text : "");
    }
}
