/*
 * Binds one of four row kinds, chosen by the constructor overload: banner items, movie banner
 * cards, a menu grid or a settings grid. The chosen kind is stored in viewType, and every adapter
 * callback switches on it, so one instance shows one kind only. Banner and movie-banner rows take
 * their size from a column width computed with 2, load the cover into a main image, a background
 * image and a small palette request, and attach a ClickDispatcher. Menu and settings rows take
 * their size from a column width computed with 4 and attach an ItemClickListener.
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

import actions.ItemClickListener;
import listeners.SelectCallback;
import app.ui.callbacks.PaletteCallback;
import listeners.SelectCallback;
import imaging.ImageLoader;
import imaging.ImageRequest;
import app.ui.clicks.ClickDispatcher;
import model.BannerItem;
import model.SettingItem;
import model.MovieBannerItem;
import lantevik.streambox.activity.SettingActivity;

public final class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose element class depends on viewType; onBindViewHolder casts each item to
     * BannerItem, MovieBannerItem or SettingItem accordingly.
     */
    public final List items;
    /**
     * Typed as Object because the banner constructors store an ItemPosition and the settings
     * constructors store a SelectCallback.
     */
    public final Object listener;
    /**
     * Computed once in the constructor from DeviceUtils.getColumnWidth; the banner kinds pass 2
     * and the settings kinds pass 4.
     */
    public final int itemWidth;
    /**
     * A third of itemWidth, except for viewType 3, where it is 0.6 of the width.
     */
    public final int itemHeight;
    /**
     * The row kind, fixed by the constructor: 0 BannerItem, 1 MovieBannerItem, 2 SettingItem menu,
     * 3 SettingItem settings grid.
     */
    public final int viewType;

    /**
     * The byte parameter is not read; it only makes this signature differ from the BannerItem
     * constructor, because both ArrayList parameters erase to the same type.
     */
    public HomeListAdapter(Context context, ArrayList<MovieBannerItem> items, ItemPosition listener, byte marker) {
        this.viewType = 1;
        this.items = items;
        this.listener = listener;
        itemWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        // Integer division: a width of 900 gives 300, and the banner cards later stretch that by
        // 1.1 to 330.
        itemHeight = itemWidth / 3;
        // Stable ids are enabled only for the two banner kinds, and getItemId returns the position
        // for them.
        setHasStableIds(true);
    }

    public HomeListAdapter(Context context, ArrayList<BannerItem> items, ItemPosition listener) {
        this.viewType = 0;
        this.items = items;
        this.listener = listener;
        itemWidth = DeviceUtils.getColumnWidth(context, 2, 0);
        itemHeight = itemWidth / 3;
        setHasStableIds(true);
    }

    /**
     * Menu grid: stable ids are not enabled, so getItemId falls back to the base implementation.
     */
    public HomeListAdapter(Context context, ArrayList<SettingItem> items, SelectCallback listener) {
        this.viewType = 2;
        this.items = items;
        this.listener = listener;
        itemWidth = DeviceUtils.getColumnWidth(context, 4, 0);
        itemHeight = itemWidth / 3;
    }

    /**
     * Chosen when the caller passes a SettingActivity, because it is the more specific overload;
     * rows are 0.6 of the width tall, so 400 wide gives 240.
     */
    public HomeListAdapter(SettingActivity context, ArrayList<SettingItem> items, SelectCallback listener) {
        this.viewType = 3;
        this.items = items;
        this.listener = listener;
        itemWidth = DeviceUtils.getColumnWidth(context, 4, 0);
        itemHeight = (int) (itemWidth * 0.6);
    }

    @Override
    public int getItemCount() {
        // Every branch returns the list size, so the switch does not change the result.
        return switch (viewType) {
            case 0 -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids for kinds 0 and 1; other kinds get RecyclerView.NO_ID from the
        // base class.
        return switch (viewType) {
            case 0 -> position;
            case 1 -> position;
            default -> super.getItemId(position);
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the parameter: getItemViewType is not overridden, so the
        // parameter is always 0, and the adapter's fixed kind decides the layout.
        switch (this.viewType) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie_banner, parent, false);
                return new MovieViewHolder(view);
            }
            case 1 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie_banner, parent, false);
                return new MovieViewHolder(view);
            }
            case 2 -> {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_menu, parent, false);
                MenuViewHolder mh = new MenuViewHolder(v);
                // The MenuViewHolder constructor leaves these fields null, so they must be looked
                // up here before onBindViewHolder reads them.
                mh.rl_setting = v.findViewById(R.id.rl_setting);
                mh.tv_setting = v.findViewById(R.id.tv_setting);
                mh.iv_setting = v.findViewById(R.id.iv_setting);
                return mh;
            }
            default -> {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_setting, parent, false);
                RelativeViewHolder rh = new RelativeViewHolder(v);
                // These fields are filled right after construction, so onBindViewHolder can use
                // them without further lookups.
                rh.rl_setting = v.findViewById(R.id.rl_setting);
                rh.tv_setting = v.findViewById(R.id.tv_setting);
                rh.iv_setting = v.findViewById(R.id.iv_setting);
                return rh;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts on holder and item assume that the list's element type matches the kind the
        // constructor set; a mismatched list throws ClassCastException during bind.
        switch (viewType) {
            case 0 -> {
                MovieViewHolder bh = (MovieViewHolder) holder;
                BannerItem item = (BannerItem) items.get(position);
                bh.iv_movie.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Layout params are replaced on every bind so recycled holders take this adapter's
                // size; the height is itemHeight × 1.1, so 300 becomes 330.
                bh.iv_movie.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, (int) (itemHeight * 1.1)));
                bh.cardContainer.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, (int) (itemHeight * 1.1)));
                bh.tv_movie_title.setText(item.title);
                String rating = item.rating;
                // The star row is hidden only for exactly "0"; empty text is still shown. GONE is
                // reset to VISIBLE whenever a recycled holder shows a rating. A
                // null rating throws here, before the try block.
                if (rating.isEmpty() || !rating.equals("0")) {
                    bh.ll_card_star.setVisibility(View.VISIBLE);
                    bh.tv_movie_rating.setText(rating);
                } else {
                    bh.ll_card_star.setVisibility(View.GONE);
                }

                // Loader failures are swallowed so that the click listener below is still
                // attached.
                try {
                    String thumb = item.imageUrl;
                    if (thumb != null && !thumb.isEmpty()) {
                        // Update main IV
                        ImageRequest request = ImageLoader.getInstance().load(thumb);
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(bh.iv_movie, null);

                        // Update BG IV
                        ImageRequest request1 = ImageLoader.getInstance().load(thumb);
                        request1.placeholder(R.drawable.placeholder_vertical);
                        request1.error(R.drawable.placeholder_vertical);
                        request1.into(bh.iv_home_post, null);

                        // A third request for the same URL, scaled to 100 × 100 and handed to a
                        // PaletteCallback tagged 1 with this holder.
                        ImageRequest paletteRequest = ImageLoader.getInstance().load(thumb);
                        paletteRequest.prepare();
                        paletteRequest.resizer.resize(100, 100);
                        paletteRequest.listener(new PaletteCallback(bh, 1));
                    } else {
                        // Setting the placeholders directly stops a recycled holder from keeping
                        // the previous card's images.
                        bh.iv_movie.setImageResource(R.drawable.placeholder_vertical);
                        bh.iv_home_post.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) { }

                // ClickDispatcher code 6 selects the banner handler; movies use 7.
                bh.cardContainer.setOnClickListener(new ClickDispatcher(6, this, bh));
            }
            case 1 -> {
                MovieViewHolder bh = (MovieViewHolder) holder;
                // Same steps as the banner case, but reading name and cover from a
                // MovieBannerItem.
                MovieBannerItem item = (MovieBannerItem) items.get(position);
                bh.iv_movie.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bh.iv_movie.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, (int) (itemHeight * 1.1)));
                bh.cardContainer.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, (int) (itemHeight * 1.1)));
                bh.tv_movie_title.setText(item.name);
                String rating = item.rating;
                // Same rating rule as the banner case, including the exception on a null rating.
                if (rating.isEmpty() || !rating.equals("0")) {
                    bh.ll_card_star.setVisibility(View.VISIBLE);
                    bh.tv_movie_rating.setText(rating);
                } else {
                    bh.ll_card_star.setVisibility(View.GONE);
                }

                try {
                    String thumb = item.cover;
                    if (thumb != null && !thumb.isEmpty()) {
                        // Update main IV
                        ImageRequest request = ImageLoader.getInstance().load(thumb);
                        request.placeholder(R.drawable.placeholder_vertical);
                        request.error(R.drawable.placeholder_vertical);
                        request.into(bh.iv_movie, null);

                        // Update BG IV
                        ImageRequest request1 = ImageLoader.getInstance().load(thumb);
                        request1.placeholder(R.drawable.placeholder_vertical);
                        request1.error(R.drawable.placeholder_vertical);
                        request1.into(bh.iv_home_post, null);

                        ImageRequest paletteRequest = ImageLoader.getInstance().load(thumb);
                        paletteRequest.prepare();
                        paletteRequest.resizer.resize(100, 100);
                        // The palette callback is tagged 2 here, against 1 for banners.
                        paletteRequest.listener(new PaletteCallback(bh, 2));
                    } else {
                        bh.iv_movie.setImageResource(R.drawable.placeholder_vertical);
                        bh.iv_home_post.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) { }

                bh.cardContainer.setOnClickListener(new ClickDispatcher(7, this, bh));
            }
            case 2 -> {
                MenuViewHolder vh = (MenuViewHolder) holder;
                SettingItem item = ((SettingItem) items.get(position));
                vh.tv_setting.setText(item.title);
                // Menu rows use the full itemWidth × itemHeight, with no 1.1 stretch.
                vh.rl_setting.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
                // Failures while setting the icon are ignored, so the click listener below is
                // still set.
                try {
                    vh.iv_setting.setImageResource(item.icon);
                } catch (Exception ignored) { }
                // The click handler gets the adapter, the item, the position and code 4; the
                // settings kind below passes 5.
                vh.rl_setting.setOnClickListener(new ItemClickListener(this, item, position,4));
            }
            default -> {
                RelativeViewHolder vh = (RelativeViewHolder) holder;
                SettingItem item = ((SettingItem) items.get(position));
                vh.tv_setting.setText(item.title);
                vh.rl_setting.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
                try {
                    vh.iv_setting.setImageResource(item.icon);
                } catch (Exception ignored) { }
                vh.rl_setting.setOnClickListener(new ItemClickListener(this, item, position,5));
            }
        }
    }
}
