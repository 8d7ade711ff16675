package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.CategoryNavigationListener;
import app.adapter.HorizontalRowViewHolder;
import items.MovieItem;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import model.BannerItem;

/**
 * Rows of the movie home screen. Each row shows its title (a "data" row's title opens that
 * category) above a horizontal list of its banner items; the "slider" row shows its items
 * without a title. A banner click opens the movie's details (the series' details on the series
 * page). dateKey names the preference that holds the time the list was last downloaded
 * ("date_movies" or "date_series").
 */
public final class MovieAdapter extends RecyclerView.Adapter<HorizontalRowViewHolder> {

    public final Context context;
    /** The rows (MovieItem), in screen order. */
    public final ArrayList<MovieItem> categories;
    /**
     * Only "date_series" makes banner clicks open series details; any other value, null included,
     * opens movie details.
     */
    public final String dateKey;

    public MovieAdapter(Context context, ArrayList<MovieItem> categories, String dateKey) {
        this.context = context;
        this.categories = categories;
        this.dateKey = dateKey;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public HorizontalRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        // 12 dp, truncated; for example, density 3.0 gives 36 px on three sides and 18 px at the
        // bottom.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);
        title.setTextColor(0xFFFFFFFF);
        // Focusable so a D-pad can reach the title and click it.
        title.setFocusable(true);
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        row.addView(title);
        row.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalRowViewHolder holder = new HorizontalRowViewHolder(row);
        // The holder fields are filled right after construction; onBindViewHolder relies on both.
        holder.titleView = title;
        holder.recyclerView = list;
        // A category title opens that category's movie list.
        title.setOnClickListener(new CategoryNavigationListener(this, holder, 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(HorizontalRowViewHolder holder, int position) {
        MovieItem row = categories.get(position);
        // Comparing from the literal tolerates a null type, which shows the title like any other
        // row.
        if ("slider".equals(row.type)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(row.title);
        }
        // A new adapter per bind. It holds the row's own list, so changes to that list show only
        // after a notify on it.
        holder.recyclerView.setAdapter(new BannerAdapter(row.items));
    }

    /** One row's posters; a click opens the movie's (or series') details. */
    public final class BannerAdapter extends RecyclerView.Adapter<BannerHolder> {

        public final ArrayList<BannerItem> banners;

        public BannerAdapter(ArrayList<BannerItem> banners) {
            this.banners = banners;
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        @Override
        public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
            return new BannerHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerHolder holder, int position) {
            BannerItem item = banners.get(position);
            holder.title.setText(item.name);
            holder.rating.setText(item.rating);
            if (item.icon != null && !item.icon.isEmpty()) {
                // Without an icon the load colour is set, so a recycled poster does not keep the
                // previous banner.
                Picasso.get().load(item.icon).placeholder(R.color.bg_color_load).into(holder.poster);
            } else {
                holder.poster.setImageResource(R.color.bg_color_load);
            }
            holder.itemView.setOnClickListener(v -> {
                // The details screen is chosen from dateKey at click time, not at bind time.
                if ("date_series".equals(dateKey)) openSeries(item); else openMovie(item);
            });
        }
    }

    /** A poster of a row was clicked: opens the details of the movie at (row, position). */
    public void onItemClick(int row, int position) {
        // row and position must be in range of categories and of that row's items, or the lookup
        // throws.
        openMovie(categories.get(row).items.get(position));
    }

    /** The series form of onItemClick: opens the details of the series at (row, position). */
    public void onItemLongClick(int row, int position) {
        openSeries(categories.get(row).items.get(position));
    }

    /** A card of a category row was clicked: opens that movie's details. */
    public void onCategoryClick(int row, int position) {
        openMovie(categories.get(row).items.get(position));
    }

    /** The series form of onCategoryClick: opens that series' details. */
    public void onCategoryLongClick(int row, int position) {
        openSeries(categories.get(row).items.get(position));
    }

    private void openMovie(BannerItem item) {
        Intent intent = new Intent(context, DetailsMovieActivity.class);
        // These extra keys must match those DetailsMovieActivity reads; movies pass the icon,
        // series pass the cover.
        intent.putExtra("stream_id", item.id);
        intent.putExtra("stream_name", item.name);
        intent.putExtra("stream_icon", item.icon);
        intent.putExtra("stream_rating", item.rating);
        context.startActivity(intent);
    }

    private void openSeries(BannerItem item) {
        Intent intent = new Intent(context, DetailsSeriesActivity.class);
        intent.putExtra("series_id", item.id);
        intent.putExtra("series_name", item.name);
        intent.putExtra("series_rating", item.rating);
        // Series use the "series_" keys and the cover instead of the icon.
        intent.putExtra("series_cover", item.cover);
        context.startActivity(intent);
    }

    public static final class BannerHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;
        public final TextView rating;

        public BannerHolder(View itemView) {
            super(itemView);
            // These ids must exist in row_list_movie, or the fields are null and binding throws.
            poster = itemView.findViewById(R.id.iv_movie);
            title = itemView.findViewById(R.id.tv_movie_title);
            rating = itemView.findViewById(R.id.tv_movie_rating);
        }
    }
}
