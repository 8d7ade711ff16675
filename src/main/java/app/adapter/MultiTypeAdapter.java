/*
 * Fills a RecyclerView with one of seven row kinds, numbered 0 to 6 and fixed for the adapter's
 * lifetime by the constructor used: LiveItem rows in two layouts, SeriesEpisode rows, CategoryItem
 * rows, DnsEntry rows, or DateTab rows in two layouts. The constructors park rows, context and
 * callback in untyped fields, and getItemCount, onCreateViewHolder and onBindViewHolder each
 * switch on viewType to cast them back, so what a field holds depends on the kind. Binding sets
 * text and, for kinds 0 to 2, a Picasso image, then highlights the row at selectedPosition; a new
 * selectedPosition shows only once affected rows are rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SignInActivity;

import listeners.DnsResultCallback;
import app.handlers.ActivityHolder;
import app.handlers.PlayerControlsVisibilityListener;
import app.handlers.LiveTvCallbacks2;
import app.handlers.RadioActivityHolder;
import app.handlers.SeriesEpisodePlayCallback;
import connection.ConnectionCheckCallback;
import model.CategoryItem;
import item.DateTab;
import model.LiveItem;
import model.SeriesEpisode;
import model.DnsEntry;
import app.ui.clicks.ClickDispatcher;
import util.DialogStyler;

/**
 * Adapter whose row layout and binding depend on viewType, which is fixed by the constructor used.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a List for every viewType except 5, where it holds the DnsResultCallback and the rows live
     * in context instead.
     */
    public final Object items;
    /**
     * Holds a Context except for viewType 5, where it holds the ArrayList of DnsEntry rows that
     * getItemCount and binding read.
     */
    public final Object context;
    /**
     * For viewType 5 holds the Boolean returned by DeviceUtils.isTvBox, which kind 5 binding
     * unboxes; for every other kind it holds the constructor's callback, which onBindViewHolder
     * does not read.
     */
    public final Object listener;
    /**
     * Set once per constructor to a value from 0 to 6; onCreateViewHolder switches on this field
     * rather than its viewType parameter, so every row of one adapter gets the same layout.
     */
    public final int viewType;
    /**
     * Read through Boolean.TRUE.equals in six of the seven binding branches, so null counts as
     * false there; the kind 5 branch unboxes it directly and so needs it non-null.
     */
    public Boolean isTvBox;
    /**
     * Index of the highlighted row. Kinds 0, 1, 2, 5 and 6 treat any value of -1 or less as no
     * highlight; kinds 3 and 4 only test equality, so a negative value simply matches no row
     * there.
     */
    public int selectedPosition;

    /**
     * Builds kind 5. Unlike the other constructors, the row list goes into context and the
     * callback into items, while isTvBox is forced to FALSE and the DeviceUtils result is kept in
     * listener.
     */
    public MultiTypeAdapter(SignInActivity context, ArrayList dnsItems, DnsResultCallback items) {
        this.viewType = 5;
        this.selectedPosition = 0;
        this.isTvBox = Boolean.FALSE;
        this.context = dnsItems;
        this.items = items;
        this.listener = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds kind 0, LiveItem rows inflated from row_epg_live_list with a selection indicator
     * view.
     */
    public MultiTypeAdapter(Context context, ArrayList items, ConnectionCheckCallback listener) {
        viewType = 0;
        selectedPosition = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds kind 6, which the default branches show as upper-cased DateTab names in row_tab_epg.
     */
    public MultiTypeAdapter(Context context, ArrayList items, ActivityHolder listener) {
        viewType = 6;
        // The initial 1 survives only for a null or empty list; otherwise the step below replaces
        // it with the last index, e.g. 7 tabs give 6.
        selectedPosition = 1;
        this.items = items;
        this.context = context;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
        // Start on the last tab when there are entries
        if (items != null && !items.isEmpty()) {
            selectedPosition = items.size() - 1;
        }
    }

    /**
     * Builds kind 4, DateTab rows shown through SeasonViewHolder in row_seasons_list.
     */
    public MultiTypeAdapter(Context context, ArrayList items, SeriesEpisodePlayCallback listener) {
        viewType = 4;
        selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds kind 3, CategoryItem names in row_radio_category.
     */
    public MultiTypeAdapter(Context context, ArrayList items, RadioActivityHolder listener) {
        viewType = 3;
        selectedPosition = 0;
        this.context = context;
        this.items = items;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds kind 2; binding casts context back to ExoPlayerActivity, which only this constructor
     * guarantees.
     */
    public MultiTypeAdapter(ExoPlayerActivity context, List items, PlayerControlsVisibilityListener listener) {
        viewType = 2;
        selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds kind 1; binding casts context back to ExoPlayerLiveActivity, which only this
     * constructor guarantees.
     */
    public MultiTypeAdapter(ExoPlayerLiveActivity context, List items, LiveTvCallbacks2 listener) {
        viewType = 1;
        selectedPosition = 0;
        this.items = items;
        this.context = context;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public long getItemId(int i) {
        // Kinds 3 to 6 use the position itself as the id, so a row's id changes when rows are
        // inserted or moved above it; kinds 0 to 2 fall back to RecyclerView's default, NO_ID.
        switch (viewType) {
            case 3:
                return i;
            case 4:
                return i;
            case 5:
                return i;
            case 6:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public int getItemCount() {
        // Every kind counts its items list except 5, whose rows sit in context; the cases for 1 to
        // 4 give the same result as the default, which serves kinds 0 and 6.
        return switch (viewType) {
            case 1 -> ((List<?>) items).size();
            case 2 -> ((List<?>) items).size();
            case 3 -> ((List<?>) items).size();
            case 4 -> ((List<?>) items).size();
            case 5 -> ((ArrayList) context).size();
            default -> ((List<?>) items).size();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts holder, context and items to the types its constructor and
        // onCreateViewHolder guarantee for that kind, and returns when done, so no case falls
        // through into another.
        switch (viewType) {
            case 0:
                final LiveChannelViewHolder3 epgLiveHolder = (LiveChannelViewHolder3) holder;
                Context epgLiveContext = (Context) context;
                LiveItem epgLiveItem = ((List<LiveItem>) items).get(position);

                // A null or empty icon URL shows the local placeholder at once; otherwise Picasso
                // loads a 300x300 centre-cropped copy without a fade, showing the load colour
                // while waiting and on failure. Any exception while building the request is
                // swallowed so the name and highlight below still get bound.
                try {
                    String imageUrl = epgLiveItem.streamIcon;
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        epgLiveHolder.logo.setImageResource(R.drawable.bg_card_item_load);
                    } else {
                        Picasso.get().load(imageUrl)
                                .resize(300, 300)
                                .centerCrop()
                                .noFade()
                                .placeholder(R.color.bg_color_load)
                                .error(R.color.bg_color_load)
                                .into(epgLiveHolder.logo, null);
                    }
                } catch (Exception ignored) { }

                TextView epgLiveNameView = epgLiveHolder.name;
                View epgLiveContainer = epgLiveHolder.epgContainer;
                View epgLiveIndicator = epgLiveHolder.liveView;

                epgLiveNameView.setText(epgLiveItem.name);
                // Click code 12 is handled inside ClickDispatcher, which receives this adapter and
                // the holder.
                epgLiveContainer.setOnClickListener(new ClickDispatcher(12, this, epgLiveHolder));

                // Three states: no selection leaves the name white with the indicator hidden, the
                // selected row turns color_select with the indicator shown, and every other row is
                // reset to white and hidden, which matters because a recycled holder keeps the
                // previous row's styling.
                if (this.selectedPosition <= -1) {
                    epgLiveNameView.setTextColor(epgLiveContext.getColor(R.color.white));
                    epgLiveIndicator.setVisibility(View.GONE);
                } else if (this.selectedPosition == position) {
                    // Focus is requested only when isTvBox is TRUE, so elsewhere the selection
                    // shows by colour alone.
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        epgLiveContainer.requestFocus();
                    }
                    epgLiveNameView.setTextColor(epgLiveContext.getColor(R.color.color_select));
                    epgLiveIndicator.setVisibility(View.VISIBLE);
                } else {
                    epgLiveNameView.setTextColor(epgLiveContext.getColor(R.color.white));
                    epgLiveIndicator.setVisibility(View.GONE);
                }
                return;
            case 1:
                final ChannelViewHolder liveChannelHolder = (ChannelViewHolder) holder;
                // Kind 1 loads its logo the same way as kind 0 but adds a row number and has no
                // indicator view.
                Context liveContext = (ExoPlayerLiveActivity) context;
                LiveItem liveItem = ((List<LiveItem>) items).get(position);

                try {
                    String imageUrl = liveItem.streamIcon;
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        liveChannelHolder.logoView.setImageResource(R.drawable.bg_card_item_load);
                    } else {
                        Picasso.get().load(imageUrl)
                                .resize(300, 300)
                                .centerCrop()
                                .noFade()
                                .placeholder(R.color.bg_color_load)
                                .error(R.color.bg_color_load)
                                .into(liveChannelHolder.logoView, null);
                    }
                } catch (Exception ignored) { }

                // Counts up from 1 once per preceding row, so the number shown is position + 1;
                // e.g. position 4 runs the loop for i = 1 to 4 and shows 5.
                int channelNumber = 1;
                for (int i = 1; i < position + 1; i++) {
                    channelNumber++;
                }

                TextView numberTextView = liveChannelHolder.numberView;
                View channelsListView = liveChannelHolder.channelsList;
                TextView channelNameTextView = liveChannelHolder.nameView;

                numberTextView.setText(String.valueOf(channelNumber));
                channelNameTextView.setText(liveItem.name);
                // Selected state is what lets a TextView marquee-scroll a long name when its
                // layout uses marquee ellipsizing.
                channelNameTextView.setSelected(true);
                // Unlike kind 0, this ClickDispatcher is handed the LiveItem itself along with the
                // holder, with code 13.
                channelsListView.setOnClickListener(new ClickDispatcher(this, liveItem, liveChannelHolder, 13));

                // Same three-state rule as kind 0, applied to both number and name.
                if (this.selectedPosition <= -1) {
                    numberTextView.setTextColor(liveContext.getColor(R.color.white));
                    channelNameTextView.setTextColor(liveContext.getColor(R.color.white));
                } else if (this.selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        channelsListView.requestFocus();
                    }
                    numberTextView.setTextColor(liveContext.getColor(R.color.color_select));
                    channelNameTextView.setTextColor(liveContext.getColor(R.color.color_select));
                } else {
                    numberTextView.setTextColor(liveContext.getColor(R.color.white));
                    channelNameTextView.setTextColor(liveContext.getColor(R.color.white));
                }
                return;
            case 3:
                final CategoryNameViewHolder radioItemHolder = (CategoryNameViewHolder) holder;
                Context radioContext = (Context) context;

                CategoryItem categoryItem = ((List<CategoryItem>) this.items).get(position);
                TextView categoryNameTextView = radioItemHolder.name;

                categoryNameTextView.setText(categoryItem.name);
                radioItemHolder.container.setOnClickListener(new RowClickListener(this, categoryItem, radioItemHolder, 0));

                // No negative check here: equality alone decides, and the else branch resets
                // recycled rows to white.
                if (selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        radioItemHolder.container.requestFocus();
                    }
                    categoryNameTextView.setTextColor(radioContext.getColor(R.color.color_select));
                } else {
                    categoryNameTextView.setTextColor(radioContext.getColor(R.color.white));
                }
                return;
            case 4:
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;

                DateTab dateTab = ((List<DateTab>) this.items).get(position);
                TextView seasonNameTextView = seasonViewHolder.seasonName;
                View seasonUnderlineView = seasonViewHolder.seasonUnderline;

                seasonNameTextView.setText(dateTab.name);
                seasonViewHolder.seasonRow.setOnClickListener(new ClickDispatcher(28, this, seasonViewHolder));

                // The selected tab is plain white with its underline shown; others use #80FFFFFF,
                // white at 0x80 alpha, about half opaque, so the selected one stands out.
                if (selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        seasonViewHolder.seasonRow.requestFocus();
                    }
                    seasonNameTextView.setTextColor(((Context) context).getColor(R.color.white));
                    seasonUnderlineView.setVisibility(View.VISIBLE);
                } else {
                    seasonNameTextView.setTextColor(Color.parseColor("#80FFFFFF"));
                    // INVISIBLE rather than GONE keeps the underline's space, so the row's size
                    // stays the same as the selection moves between tabs.
                    seasonUnderlineView.setVisibility(View.INVISIBLE);
                }
                return;
            case 5:
                final DnsViewHolder dnsHolder = (DnsViewHolder) holder;
                TextView dnsTextView = dnsHolder.dnsView;
                View dnsListView = dnsHolder.dnsList;
                ImageView dnsTickImageView = dnsHolder.tickIcon;

                dnsTextView.setText(((ArrayList<DnsEntry>) this.context).get(position).name);

                if (selectedPosition <= -1) {
                    dnsTickImageView.setVisibility(View.GONE);
                } else if (selectedPosition == position) {
                    // Focus needs both the public isTvBox field, which the constructor sets to
                    // FALSE, and the DeviceUtils result stored in listener to be true, so it
                    // happens only after a caller sets isTvBox; both are unboxed and must be
                    // non-null.
                    if (this.isTvBox && (Boolean) this.listener) {
                        dnsListView.requestFocus();
                    }
                    dnsTickImageView.setVisibility(View.VISIBLE);
                } else {
                    dnsTickImageView.setVisibility(View.GONE);
                }

                dnsListView.setOnClickListener(new ItemClickHandler(1, this, dnsHolder));
                return;
            case 2:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Context episodeContext = (ExoPlayerActivity) context;
                SeriesEpisode episode = ((List<SeriesEpisode>) this.items).get(position);

                // Unlike kinds 0 and 1, a missing or failed image falls back to
                // placeholder_horizontal and the load fades in, since noFade is not set.
                try {
                    String imageUrl = episode.imageUrl;
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        itemViewHolder.logo.setImageResource(R.drawable.placeholder_horizontal);
                    } else {
                        Picasso.get().load(imageUrl)
                                .resize(300, 300)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_horizontal)
                                .error(R.drawable.placeholder_horizontal)
                                .into(itemViewHolder.logo, null);
                    }
                } catch (Exception ignored) { }

                // The label is the 1-based position, e.g. the first row shows 1, not a number read
                // from the episode.
                int episodeNumber = position + 1;
                TextView episodesNumTextView = itemViewHolder.title;
                TextView tvEpisodesNameTextView = itemViewHolder.subtitle;

                episodesNumTextView.setText(String.valueOf(episodeNumber));
                tvEpisodesNameTextView.setText(episode.title);
                itemViewHolder.container.setOnClickListener(new ClickDispatcher(this, episode, itemViewHolder, 18));

                if (this.selectedPosition <= -1) {
                    episodesNumTextView.setTextColor(episodeContext.getColor(R.color.white));
                    tvEpisodesNameTextView.setTextColor(episodeContext.getColor(R.color.white));
                } else if (this.selectedPosition == position) {
                    // Focus goes to the name text view here, not to the clickable container as in
                    // the other kinds.
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        tvEpisodesNameTextView.requestFocus();
                    }
                    episodesNumTextView.setTextColor(episodeContext.getColor(R.color.color_select));
                    tvEpisodesNameTextView.setTextColor(episodeContext.getColor(R.color.color_select));
                } else {
                    episodesNumTextView.setTextColor(episodeContext.getColor(R.color.white));
                    tvEpisodesNameTextView.setTextColor(episodeContext.getColor(R.color.white));
                }
                return;
            default:
                final EpgTabViewHolder epgTabViewHolder = (EpgTabViewHolder) holder;
                Context epgContext = (Context) context;
                TextView textView = epgTabViewHolder.nameView;

                // Upper-casing uses the default locale, so some letters can come out differently
                // on devices set to other locales.
                textView.setText(((List<DateTab>) items).get(position).name.toUpperCase());
                epgTabViewHolder.container.setOnClickListener(new ItemClickHandler(2, this, epgTabViewHolder));

                if (this.selectedPosition <= -1) {
                    textView.setTextColor(epgContext.getColor(R.color.white));
                } else if (this.selectedPosition == position) {
                    if (Boolean.TRUE.equals(this.isTvBox)) {
                        epgTabViewHolder.container.requestFocus();
                    }
                    textView.setTextColor(epgContext.getColor(R.color.color_select));
                } else {
                    textView.setTextColor(epgContext.getColor(R.color.white));
                }
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each kind inflates its own row layout through DialogStyler.inflate; the default case is
        // reached only by kind 6.
        switch (this.viewType) {
            case 1:
                View liveChannelView = DialogStyler.inflate(parent, R.layout.row_player_live, parent, false);
                // ChannelViewHolder's constructor leaves its view fields null, so they are looked
                // up here and the ids must exist in row_player_live or binding fails.
                ChannelViewHolder channelViewHolder = new ChannelViewHolder(liveChannelView);
                channelViewHolder.numberView = liveChannelView.findViewById(R.id.tv_num);
                channelViewHolder.logoView = liveChannelView.findViewById(R.id.iv_live_list_logo);
                channelViewHolder.nameView = liveChannelView.findViewById(R.id.tv_live_list_name);
                channelViewHolder.channelsList = liveChannelView.findViewById(R.id.ll_channels_list);
                return channelViewHolder;
            case 3:
                View radioView = DialogStyler.inflate(parent, R.layout.row_radio_category, parent, false);
                return new CategoryNameViewHolder(radioView);
            case 4:
                View seasonView = DialogStyler.inflate(parent, R.layout.row_seasons_list, parent, false);
                return new SeasonViewHolder(seasonView);
            case 5:
                View dnsView = DialogStyler.inflate(parent, R.layout.row_dns_list, parent, false);
                return new DnsViewHolder(dnsView);
            case 0:
                View liveTvView = DialogStyler.inflate(parent, R.layout.row_epg_live_list, parent, false);
                return new LiveChannelViewHolder3(liveTvView);
            case 2:
                View episodeView = DialogStyler.inflate(parent, R.layout.row_player_epi, parent, false);
                // The four fields that kind 2 binding reads are assigned here from ids that must
                // exist in row_player_epi.
                ItemViewHolder itemViewHolder = new ItemViewHolder(episodeView);
                itemViewHolder.logo = episodeView.findViewById(R.id.iv_episodes_logo);
                itemViewHolder.title = episodeView.findViewById(R.id.episodes_num);
                itemViewHolder.subtitle = episodeView.findViewById(R.id.tv_episodes_name);
                itemViewHolder.container = episodeView.findViewById(R.id.ll_episodes_list);
                return itemViewHolder;
            default:
                View root = DialogStyler.inflate(parent, R.layout.row_tab_epg, parent, false);
                return new EpgTabViewHolder(root);
        }
    }
}
