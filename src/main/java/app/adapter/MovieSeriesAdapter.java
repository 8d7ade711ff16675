/*
 * Backs the movie grid (type 0, BannerItem) and the series grid (type 1, MovieBannerItem). The
 * constructor chosen sets the type, the layout, and whether the row_movie_card card form is used.
 * Construction reads the title preference, the favourite ids and the column sizes. The first
 * holder created fixes itemWidth and itemHeight and releases any prefetch that insertRange had to
 * defer. Binding fills the title and the rating or favourite badge, then loads the poster through
 * Picasso at the holder's size, and recycling cancels that load.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.ui.clicks.ClickDispatcher;
import model.BannerItem;
import model.MovieBannerItem;
import app.ui.AppUtils;
import app.ui.PagedAdapter;
import r5.LogoutHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Adapter for movie and series poster grids; the constructor used selects
 * the variant.
 */
public final class MovieSeriesAdapter extends RecyclerView.Adapter implements PagedAdapter {

    public final List items;
    public final Object listener;
    public final boolean isTvBox;
    /**
     * Whether non-card posters show their title; read once from preferences, defaulting to true.
     */
    public final Boolean showTitle;
    public final int layoutId;
    public final boolean isCard;
    /**
     * 0 for movies and 1 for series. Every switch treats any value other than 0 as series, and
     * getItemCount and getItemId give the same answer for both.
     */
    public final int type;
    /**
     * Favourite ids loaded once at construction, and empty for the non-card layout. Favourites
     * changed later show up only when a new adapter is built.
     */
    public final Set favoriteIds;
    /**
     * Width of one column and the matching height, fixed at construction. Non-card holders use
     * them directly; card holders compute their own size from the parent.
     */
    public final int columnWidth;
    public final int cardHeight;
    /**
     * Zero until the first holder is created, and insertRange cannot size prefetch requests before
     * then.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Highest end position requested while itemWidth was still unknown. It is replayed as
     * insertRange(0, pendingPrefetch) and reset to zero once the size is known.
     */
    public int pendingPrefetch;

    /**
     * Movies variant constructor.
     */
    public MovieSeriesAdapter(Context context, ArrayList items, ItemClickListener listener, int layoutId) {
        this.type = 0;
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
        // TV boxes get eight non-card columns instead of seven, plus focus styling on cards.
        this.isTvBox = DeviceUtils.isTvBox(context);
        LogoutHelper logoutHelper = new LogoutHelper(context, 18);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        this.isCard = layoutId == R.layout.row_movie_card;
        // Movie favourites come from the stream_id column of fav_movie; the series constructor
        // reads series_id from fav_series instead.
        this.favoriteIds = isCard ? new DatabaseHelper(context).getColumnValues("fav_movie", "stream_id") : Collections.emptySet();
        if (isCard) {
            // Cards use five columns and take their height from ChannelAdapter.heightForWidth.
            columnWidth = DeviceUtils.getColumnWidth(context, 5, 0);
            cardHeight = ChannelAdapter.heightForWidth(columnWidth);
        } else {
            columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
            // Posters are 1.15 times as tall as wide, truncated to an int: a 200-pixel column
            // gives a height of 230.
            cardHeight = (int) (columnWidth * 1.15);
        }
        // Stable ids come from getItemId, which returns the position, so an id follows the slot
        // rather than the item in it.
        setHasStableIds(true);
    }

    /**
     * Series variant constructor.
     */
    public MovieSeriesAdapter(Context context, ArrayList items, ItemSelectListener2 listener, int layoutId) {
        this.type = 1;
        this.items = items;
        this.listener = listener;
        this.layoutId = layoutId;
        this.isTvBox = DeviceUtils.isTvBox(context);
        LogoutHelper logoutHelper = new LogoutHelper(context, 18);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        showTitle = sharedPreferences.getBoolean("ui_card_title", true);
        this.isCard = layoutId == R.layout.row_movie_card;
        this.favoriteIds = isCard ? new DatabaseHelper(context).getColumnValues("fav_series", "series_id") : Collections.emptySet();
        if (isCard) {
            columnWidth = DeviceUtils.getColumnWidth(context, 5, 0);
            cardHeight = ChannelAdapter.heightForWidth(columnWidth);
        } else {
            columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
            cardHeight = (int) (columnWidth * 1.15);
        }
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
            default:
                return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // Inflates the layoutId given to the constructor, so the inflated layout always
                // matches isCard.
                View v0 = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                MovieViewHolder3 h0;
                if (isCard) {
                    // For cards, the width comes from applyCardLayout on the actual parent and the
                    // height is derived from that width, so they can differ from the constructor's
                    // columnWidth and cardHeight.
                    int cardWidth = ChannelAdapter.applyCardLayout(parent, v0, columnWidth, false);
                    int cardH = ChannelAdapter.heightForWidth(cardWidth);
                    ChannelAdapter.sizeCardViews(v0, cardWidth, cardH);
                    h0 = new MovieViewHolder3(v0, cardWidth, cardH);
                    // TV boxes show a focus background on the card; other devices end-ellipsize
                    // the title instead.
                    if (isTvBox) {
                        h0.card.setBackgroundResource(R.drawable.focused_movie_card_tv);
                    } else h0.title.setEllipsize(TextUtils.TruncateAt.END);
                    // Only the first holder records the size. itemWidth is set before insertRange
                    // runs, so the replay prefetches instead of deferring again. For example,
                    // insertRange(0, 20) before any holder leaves pendingPrefetch at 20, and this
                    // block then fetches positions 0 to 19.
                    if (itemWidth <= 0) {
                        itemWidth = cardWidth;
                        itemHeight = cardH;
                        if (pendingPrefetch > 0) {
                            int count = pendingPrefetch;
                            pendingPrefetch = 0;
                            insertRange(0, count);
                        }
                    }
                } else {
                    if (itemWidth <= 0) {
                        itemWidth = columnWidth;
                        itemHeight = cardHeight;
                        if (pendingPrefetch > 0) {
                            int count = pendingPrefetch;
                            pendingPrefetch = 0;
                            insertRange(0, count);
                        }
                    }
                    h0 = new MovieViewHolder3(v0, columnWidth, cardHeight);
                }
                return h0;
            }
            default: {
                View v0 = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                MovieViewHolder3 h0;
                // Same sizing and deferred-prefetch steps as the movie branch.
                if (isCard) {
                    int cardWidth = ChannelAdapter.applyCardLayout(parent, v0, columnWidth, false);
                    int cardH = ChannelAdapter.heightForWidth(cardWidth);
                    ChannelAdapter.sizeCardViews(v0, cardWidth, cardH);
                    h0 = new MovieViewHolder3(v0, cardWidth, cardH);
                    if (isTvBox) {
                        h0.card.setBackgroundResource(R.drawable.focused_movie_card_tv);
                    } else h0.title.setEllipsize(TextUtils.TruncateAt.END);
                    if (itemWidth <= 0) {
                        itemWidth = cardWidth;
                        itemHeight = cardH;
                        if (pendingPrefetch > 0) {
                            int count = pendingPrefetch;
                            pendingPrefetch = 0;
                            insertRange(0, count);
                        }
                    }
                } else {
                    if (itemWidth <= 0) {
                        itemWidth = columnWidth;
                        itemHeight = cardHeight;
                        if (pendingPrefetch > 0) {
                            int count = pendingPrefetch;
                            pendingPrefetch = 0;
                            insertRange(0, count);
                        }
                    }
                    h0 = new MovieViewHolder3(v0, columnWidth, cardHeight);
                }
                return h0;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                MovieViewHolder3 h0 = (MovieViewHolder3) holder;
                BannerItem item = (BannerItem) items.get(position);
                // Cards always show their title. On TV boxes the title's selected state starts
                // from the card's current focus, and a focus listener keeps it in step afterwards.
                if (isCard) {
                    h0.title.setVisibility(View.VISIBLE);
                    if (isTvBox) {
                        h0.title.setSelected(h0.card.isFocused());
                        h0.card.setOnFocusChangeListener(new FocusChangeListener(h0, 0));
                    }
                } else h0.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                String title = item.title;
                String rating = item.rating;
                h0.title.setText(title);
                // Cards never show the rating. The favourite badge shows when the stream id is in
                // favoriteIds, and the null check allows layouts without a badge view.
                if (isCard) {
                    h0.starContainer.setVisibility(View.GONE);
                    if (h0.favIcon != null) {
                        h0.favIcon.setVisibility(favoriteIds.contains(item.streamId) ? View.VISIBLE : View.GONE);
                    }
                } else if (rating.isEmpty() || !rating.equals("0")) {
                    h0.starContainer.setVisibility(View.VISIBLE);
                    h0.rating.setText(rating);
                } else {
                    h0.starContainer.setVisibility(View.GONE);
                }

                // Any exception while building the request falls back to the vertical placeholder.
                try {
                    String thumbUrl = item.imageUrl;
                    if (thumbUrl != null && !thumbUrl.isEmpty()) {
                        // The URL first goes through AppUtils.sizeTmdbImageUrl with the holder
                        // width. The image is then resized to the holder's width and height with a
                        // center crop.
                        RequestCreator request = Picasso.get().load(AppUtils.sizeTmdbImageUrl(h0.width, thumbUrl));
                        int height = h0.height;
                        request.resize(h0.width, height);
                        request.centerCrop();
                        // RGB_565 uses two bytes per pixel instead of four and has no alpha
                        // channel, which halves poster bitmap memory.
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(h0.poster, null);
                    } else h0.poster.setImageResource(R.drawable.placeholder_vertical);
                } catch (Exception e) {
                    h0.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                // A new dispatcher is created on every bind, carrying code 23, this adapter and
                // the holder.
                h0.card.setOnClickListener(new ClickDispatcher(23, this, h0));
                break;
            }
            case 1:
            default: {
                MovieViewHolder3 h0 = (MovieViewHolder3) holder;
                MovieBannerItem item0 = (MovieBannerItem) items.get(position);
                // Mirrors the movie branch, reading the name, rating, seriesId and cover from a
                // MovieBannerItem.
                if (isCard) {
                    h0.title.setVisibility(View.VISIBLE);
                    if (isTvBox) {
                        h0.title.setSelected(h0.card.isFocused());
                        h0.card.setOnFocusChangeListener(new FocusChangeListener(h0, 1));
                    }
                } else h0.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                String title0 = item0.name;
                String rating0 = item0.rating;
                h0.title.setText(title0);
                if (isCard) {
                    h0.starContainer.setVisibility(View.GONE);
                    if (h0.favIcon != null) {
                        h0.favIcon.setVisibility(favoriteIds.contains(item0.seriesId) ? View.VISIBLE : View.GONE);
                    }
                } else if (rating0.isEmpty() || !rating0.equals("0")) {
                    h0.starContainer.setVisibility(View.VISIBLE);
                    h0.rating.setText(rating0);
                } else {
                    h0.starContainer.setVisibility(View.GONE);
                }

                try {
                    String thumbUrl = item0.cover;
                    if (thumbUrl != null && !thumbUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(AppUtils.sizeTmdbImageUrl(h0.width, thumbUrl));
                        int height = h0.height;
                        request.resize(h0.width, height);
                        request.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        request.noFade();
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(h0.poster, null);
                    } else h0.poster.setImageResource(R.drawable.placeholder_vertical);
                } catch (Exception e) {
                    h0.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                // Series clicks use ItemClickHandler with code 0 instead of the movie branch's
                // ClickDispatcher.
                h0.card.setOnClickListener(new ItemClickHandler(0, this, h0));
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (type) {
            case 0:
            default:
                // Returns the position itself, matching setHasStableIds(true) in both
                // constructors.
                return position;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (type) {
            case 0: {
                MovieViewHolder3 h0 = (MovieViewHolder3) holder;
                // Cancels any Picasso load still aimed at this poster, so a slow response for the
                // old item is not drawn into the reused view. A holder without a poster view
                // throws IllegalArgumentException.
                super.onViewRecycled(h0);
                Picasso imageLoader = Picasso.get();
                if (h0.poster != null) {
                    imageLoader.cancelRequest(h0.poster);
                } else {
                    throw new IllegalArgumentException("view cannot be null.");
                }
                break;
            }
            case 1:
            default: {
                MovieViewHolder3 h0 = (MovieViewHolder3) holder;
                super.onViewRecycled(h0);
                Picasso imageLoader = Picasso.get();
                if (h0.poster != null) {
                    imageLoader.cancelRequest(h0.poster);
                } else {
                    throw new IllegalArgumentException("view cannot be null.");
                }
                break;
            }
        }
    }

    // Prefetches the posters of the given range; until the item size is known
    // the range end is remembered and prefetched once the first holder is created.
    @Override
    public void insertRange(int startPosition, int count) {
        switch (type) {
            case 0: {
                // Before the first holder exists, only the furthest end is kept: insertRange(0,
                // 10) followed by insertRange(10, 10) leaves 20, which is later replayed from
                // position 0.
                if (itemWidth <= 0) { pendingPrefetch = Math.max(pendingPrefetch, startPosition + count); return; }
                List it = items;
                // The range is clamped to the list: with 10 items, insertRange(8, 5) fetches
                // positions 8 and 9, and a negative start begins at 0.
                int end = Math.min(it.size(), startPosition + count);
                for (int i = Math.max(0, startPosition); i < end; i++) {
                    String url = ((BannerItem) it.get(i)).imageUrl;
                    if (url != null && !url.isEmpty()) {
                        RequestCreator request = Picasso.get().load(AppUtils.sizeTmdbImageUrl(itemWidth, url));
                        request.resize(itemWidth, itemHeight);
                        request.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        // fetch() loads into Picasso without a target, using the same URL sizing,
                        // resize, crop and config as onBindViewHolder.
                        request.fetch();
                    }
                }
                break;
            }
            default: {
                // Series branch: the same deferral and clamping, reading each MovieBannerItem's
                // cover.
                if (itemWidth <= 0) { pendingPrefetch = Math.max(pendingPrefetch, startPosition + count); return; }
                List it = items;
                int end = Math.min(it.size(), startPosition + count);
                for (int i = Math.max(0, startPosition); i < end; i++) {
                    String url = ((MovieBannerItem) it.get(i)).cover;
                    if (url != null && !url.isEmpty()) {
                        RequestCreator request = Picasso.get().load(AppUtils.sizeTmdbImageUrl(itemWidth, url));
                        request.resize(itemWidth, itemHeight);
                        request.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        request.fetch();
                    }
                }
                break;
            }
        }
    }
}
