package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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

import app.ui.clicks.ClickDispatcher;
import model.BannerItem;
import model.MovieBannerItem;
import r5.LogoutHelper;

/**
 * Movie card grid adapter; {@code kind} selects the item and holder type.
 * Shows poster + title (if the card title pref is on) + star rating.
 * The card height is 1.5× column width, giving portrait movie-poster aspect ratio.
 */
public final class MovieCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 means BannerItem rows with MovieViewHolder2; any other value means MovieBannerItem rows
     * with MovieCardViewHolder3.
     */
    public final int kind;
    public final List items;
    public final Object listener;
    /** User's "show card titles" preference. */
    public final Boolean showTitle;
    /** Pre-calculated pixel width for each card cell. */
    public final int columnWidth;
    /** Pre-calculated pixel height — 1.5× width (portrait). */
    public final int cardHeight;

    /**
     * Builds the kind 0 adapter; the pref and sizes are read once here, so later changes need a
     * new adapter.
     */
    public MovieCardAdapter(Context context, ArrayList<BannerItem> items, CategoryBinding listener) {
        this.kind = 0;
        this.items = items;
        this.listener = listener;
        new LogoutHelper(context, 18);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);

        // Card size: column width from the device, height 1.5× the width
        this.columnWidth  = DeviceUtils.getColumnWidth(context, 8, 0);
        // For example, a 200 px column gives a 300 px card; the cast truncates, so 201 px gives
        // 301.
        this.cardHeight   = (int) (columnWidth * 1.5);   // portrait aspect ratio ×1.5
        // Ids equal positions, so they stay stable only while the list is not reordered or changed
        // in the middle.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                View itemView = pe.l0_2.e(parent, R.layout.row_list_movie, parent, false);
                return new MovieViewHolder2(itemView);
            }
            default: {
                View itemView = pe.l0_2.e(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder3(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                MovieViewHolder2 myHolder = (MovieViewHolder2) holder;
                BannerItem data = (BannerItem) items.get(position);

                // Apply computed dimensions to poster and card container
                myHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Fresh params are set on every bind because recycled holders could otherwise keep
                // the previous size.
                myHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                myHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                // Hide title overlay if user disabled it
                Boolean showTitle = this.showTitle;
                myHolder.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                String title  = data.title;
                String rating = data.rating;
                myHolder.titleView.setText(title);

                // Hide rating star when the rating is "0"
                if (!rating.isEmpty() && rating.equals("0")) {
                    // The star is hidden here and shown again in the else branch, so a recycled
                    // row that once had rating "0" gets its star back.
                    myHolder.starLayout.setVisibility(View.GONE);
                } else {
                    myHolder.starLayout.setVisibility(View.VISIBLE);
                    myHolder.ratingView.setText(rating);
                }

                try {
                    String posterUrl = data.poster;

                    // If poster URL exists, load it; otherwise show the default placeholder.
                    if (posterUrl != null && !posterUrl.isEmpty()) {
                        RequestCreator requestBuilder = Picasso.get().load(posterUrl);
                        // Resizes the download to the card size so the full-resolution image is
                        // not decoded.
                        requestBuilder.resize(columnWidth, cardHeight);
                        requestBuilder.centerCrop();
                        requestBuilder.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder.error(R.drawable.placeholder_vertical);
                        requestBuilder.into(myHolder.poster, null);
                    } else {
                        myHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    // Image loading errors are ignored.
                }

                myHolder.card.setOnClickListener(new ClickDispatcher(19, this, myHolder));
                break;
            }
            default: {
                MovieCardViewHolder3 cardHolder = (MovieCardViewHolder3) holder;
                MovieBannerItem data = (MovieBannerItem) items.get(position);

                // Apply computed dimensions to poster and card container
                cardHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cardHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                cardHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                // Hide title overlay if user disabled it
                Boolean showTitle = this.showTitle;
                cardHolder.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                String title  = data.name;
                String rating = data.rating;
                cardHolder.title.setText(title);

                // Hide rating star when the rating is "0"
                if (!rating.isEmpty() && rating.equals("0")) {
                    cardHolder.starContainer.setVisibility(View.GONE);
                } else {
                    cardHolder.starContainer.setVisibility(View.VISIBLE);
                    cardHolder.rating.setText(rating);
                }

                try {
                    String posterUrl = data.cover;

                    // If poster URL exists, load it; otherwise show the default placeholder.
                    if (posterUrl != null && !posterUrl.isEmpty()) {
                        RequestCreator requestBuilder = Picasso.get().load(posterUrl);
                        requestBuilder.resize(columnWidth, cardHeight);
                        requestBuilder.centerCrop();
                        requestBuilder.placeholder(R.drawable.placeholder_vertical);
                        requestBuilder.error(R.drawable.placeholder_vertical);
                        requestBuilder.into(cardHolder.poster, null);
                    } else {
                        cardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception e) {
                    // Image loading errors are ignored.
                }

                cardHolder.card.setOnClickListener(new ClickDispatcher(20, this, cardHolder));
                break;
            }
        }
    }

    /**
     * The unused byte parameter only separates this overload from the kind 0 constructor after
     * erasure of the list types.
     */
    public MovieCardAdapter(Context context, ArrayList<MovieBannerItem> items, CategoryBinding listener, byte variant) {
        this.kind = 1;
        this.items = items;
        this.listener = listener;
        new LogoutHelper(context, 18);
        SharedPreferences sharedPreferences = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        this.showTitle = sharedPreferences.getBoolean("ui_card_title", true);

        // Card size: column width from the device, height 1.5× the width
        this.columnWidth  = DeviceUtils.getColumnWidth(context, 8, 0);
        // Kept identical to the kind 0 constructor so both card kinds share one size.
        this.cardHeight   = (int) (columnWidth * 1.5);   // portrait aspect ratio ×1.5
        setHasStableIds(true);
    }
}
