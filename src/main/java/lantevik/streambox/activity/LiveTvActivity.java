/*
 * Shows a live-TV screen with a category list beside a channel list, in one of two layouts picked
 * from a stored preference; the modern layout adds an embedded player, channel search, an EPG
 * panel and a favourite toggle. onCreate wires the views and listeners, then posts a deferred
 * task. showCategories receives category results, builds the category adapter, picks a selected
 * index and calls playSelectedChannel, which either asks for a PIN or posts another deferred task.
 * onChannelsLoaded receives channel results into the shared channels list, gated by the loading
 * flag, and selectCategory cancels loaders, clears that list and schedules a reload. The embedded
 * player is built lazily in startPlayback and released in onStop and onDestroy; onStart may adopt
 * a player left in ExoPlayerLiveActivity's static fields.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.adapter.LiveChannelAdapter;

import app.callbacks.DialogHelper;

import app.clock.ClockUpdater;

import app.handlers.FocusGridLayoutManager;
import app.handlers.FocusLinearLayoutManager;
import app.handlers.FocusRestoreTask;
import app.handlers.InsetPaddingListener;
import app.handlers.ItemHolder;
import app.handlers.KeyboardDismissEditorListener;
import app.handlers.LiveTvCallbacks;
import app.handlers.LiveTvClickListener;
import app.handlers.LiveTvDelayedTask;
import app.handlers.LoadTask;
import app.handlers.LoaderCallback;

import app.loader.CategoryLoader;
import app.loader.DataLoadTask;
import app.loader.LiveStreamLoader;

import model.CategoryItem;
import model.LiveItem;

import app.http.HttpUrlBuilder;

import config.AdConfig;

import a.PlayerUtils;

import r5.LogoutHelper;

import app.settings.PlayerListener;
import app.settings.SessionPrefs;

import app.setup.ActivityInitializer;

import app.tasks.PendingAction;

import app.ui.AppUtils;
import app.ui.GridScrollListener;
import app.ui.SearchWatcher;

import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.datasource.DefaultDataSource;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

import androidx.media3.common.util.Util;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;

import androidx.core.view.ViewCompat;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import androidx.media3.common.MediaItem;


/**
 * Handles live TV channel browsing and playback.
 */
public class LiveTvActivity extends BaseActivity {

    /**
     * Backing list shared by whichever channel adapter is active; onChannelsLoaded appends to it
     * without clearing, so selectCategory must clear it before each reload.
     */
    public ArrayList<LiveItem> channels;
    /**
     * Created only by onChannelsLoaded when isModern is true, so it stays null in the classic
     * layout and every use is null-checked.
     */
    public LiveChannelAdapter modernAdapter;
    /**
     * Created only by onChannelsLoaded in the classic layout; null in the modern one.
     */
    public ChannelAdapter channelAdapter;
    /**
     * In non-playlist mode showCategories puts three fixed entries (ids "01", "02", "03") first,
     * so server categories start at index 3.
     */
    public ArrayList<CategoryItem> categories;
    public CategoryAdapter categoryAdapter;

    public ProgressBar loadingBar;
    public ProgressBar categoryLoadingBar;
    public RecyclerView channelList;
    public RecyclerView categoryList;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public PlayerView playerView;
    public PlayerListener playerListener;
    public ExoPlayer player;

    public CategoryLoader playlistLoader;
    public LiveStreamLoader streamLoader;
    public MainHelper liveDataHelper;
    public DatabaseHelper favouriteStore;
    public SessionPrefs settings;
    /**
     * Boxed Boolean read through Boolean.TRUE.equals, so a null value counts as false;
     * onChannelsLoaded returns without touching the list while it is TRUE and sets it TRUE when it
     * takes a result, and selectCategory also sets it TRUE.
     */
    public Boolean loading = false;
    /**
     * "online" unless the "pageType" extra overrides it; "playlist" switches loading to
     * CategoryLoader, keys categories by name and hides the category filter button.
     */
    public String pageType = "online";
    /**
     * Outside playlist mode, recomputed from the selected category by AppUtils.parseItemType and
     * passed to LiveStreamLoader.
     */
    public int page = 0;
    /**
     * Channel shown in the embedded player; loadEpg and updateChannelInfo read it without a null
     * check, so it must be set before they run.
     */
    public LiveItem currentChannel;
    /**
     * Read once in onResume on TV devices and then cleared.
     */
    public String pendingScrollId;

    /**
     * Index into categories; playSelectedChannel reads it without a bounds check, so
     * showCategories or selectCategory must have set a valid value first.
     */
    public int selectedCategoryIndex = 1;
    public int noSelection = -1;

    /**
     * onDestroy removes delayedTask from this handler; the other deferred tasks here are posted on
     * fresh Handler instances and are not removed there.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LiveTvDelayedTask delayedTask = new LiveTvDelayedTask(this, 2);

    public boolean isTv = false;
    /**
     * Set by getLayoutResourceId; the branches in onCreate after super.onCreate and the lifecycle
     * methods all depend on it.
     */
    public boolean isModern;
    /**
     * Runs clockUpdater, posted in onCreate and removed in onDestroy.
     */
    public final Handler clockHandler = new Handler(Looper.getMainLooper());
    public ClockUpdater clockUpdater;

    public TextView clockText;
    public TextView dateText;
    /**
     * "0" means no category chosen yet; the "cat_id" extra can override it, and in playlist mode
     * it holds a category name rather than an id.
     */
    public String categoryId = "0";

    public LiveTvActivity() {
        SystemClock.elapsedRealtime();
        isModern = false;
    }

    /**
     * Sets isModern as a side effect and returns the matching layout: a stored
     * "ui_live_layout_style" of 1, which is also the default when the key is absent, selects the
     * modern layout, any other value the classic one.
     */
    @Override
    public final int getLayoutResourceId() {
        new LogoutHelper(this, 18);
        SharedPreferences prefs = getSharedPreferences("APPLICATION_ID_sp_lantevik", MODE_PRIVATE);
        prefs.edit();
        isModern = (prefs.getInt("ui_live_layout_style", 1) == 1);
        return isModern ? R.layout.activity_live_tv_modern : R.layout.activity_live_tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the screen is built in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // Content is drawn behind the system bars; the listener on theme_bg turns window insets
        // into padding so controls stay clear of them.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),
                new InsetPaddingListener(22));

        Intent intent = getIntent();
        // Defaults are reset first; only non-null extras replace pageType and categoryId.
        pageType = "online";
        if (intent != null) {
            String pageTypeExtra = intent.getStringExtra("pageType");
            if (pageTypeExtra != null) {
                pageType = pageTypeExtra;
            }
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) {
                categoryId = catId;
            }
        }

        ActivityInitializer.configure(this);
        ActivityInitializer.configureWindow(this);

        TextView title = findViewById(R.id.tv_page_title);
        // Computed before any of the focus and padding decisions further down.
        isTv = DeviceUtils.isTvBox(this);
        title.setText(getString(R.string.live_tv_home));

        settings = new SessionPrefs(this, 2);
        favouriteStore = new DatabaseHelper(this);

        clockText = findViewById(R.id.tv_live_clock);
        dateText = findViewById(R.id.tv_live_date);

        clockUpdater = new ClockUpdater(this, 26);
        // Starts the clock at once; onDestroy removes the same runnable.
        clockHandler.post(clockUpdater);

        // Only the classic layout runs LoadTask here, and only with a network connection.
        if (!isModern && NetworkUtils.isConnected(this)) {
            new LoadTask(this, 2).execute();
        }

        findViewById(R.id.iv_back_page).setOnClickListener(
                new LiveTvClickListener(this, 7));

        loadingBar = findViewById(R.id.pb);
        categoryLoadingBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        channelList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(this);
        liveDataHelper = new MainHelper(this, new LiveTvCallbacks(this, 8));

        // Both lists exist before any loader callback can append to them.
        channels = new ArrayList<>();
        categories = new ArrayList<>();

        // These views exist only in the modern layout, so the classic path never looks them up.
        if (isModern) {
            playerView = findViewById(R.id.player_view_live);
            View playerFocusView = findViewById(R.id.vw_live_player_focus);
            playerFocusView.setOnClickListener(new LiveTvClickListener(this, 3));
            findViewById(R.id.btn_live_epg).setOnClickListener(
                    new LiveTvClickListener(this, 4));
            findViewById(R.id.btn_live_fav).setOnClickListener(
                    new LiveTvClickListener(this, 5));
            findViewById(R.id.iv_live_channel_fav).setOnClickListener(
                    new LiveTvClickListener(this, 6));

            EditText searchChannelEt =
                    findViewById(R.id.edt_search_channel);
            // The editor listener handles the keyboard action, while the watcher reacts to each
            // text change in the channel search.
            searchChannelEt.setOnEditorActionListener(
                    new KeyboardDismissEditorListener(this, 0));
            searchChannelEt.addTextChangedListener(
                    new SearchWatcher(this, 7));
        }

        GridLayoutManager channelLayoutManager =
                new FocusGridLayoutManager(this, 0);
        // One column in the modern layout, where the list sits beside the player, and five in the
        // classic grid; the scroll listener gets the same manager.
        channelLayoutManager.setSpanCount(isModern ? 1 : 5);
        channelList.setLayoutManager(channelLayoutManager);
        channelList.setItemAnimator(OptimizedItemAnimator.create());
        channelList.setNestedScrollingEnabled(false);
        channelList.addOnScrollListener(new GridScrollListener(channelLayoutManager));

        FocusLinearLayoutManager catLayoutManager =
                new FocusLinearLayoutManager(this, 0);
        categoryList.setLayoutManager(catLayoutManager);
        categoryList.setItemAnimator(OptimizedItemAnimator.create());
        categoryList.addOnItemTouchListener(new ItemHolder(this, 0));

        // On TV boxes the RecyclerView itself cannot take focus but its children can, so D-pad
        // focus lands on channel items rather than on the list container.
        if (isTv) {
            channelList.setFocusable(false);
            channelList.setFocusableInTouchMode(false);
            channelList.setDescendantFocusability(
                    ViewGroup.FOCUS_AFTER_DESCENDANTS);

            if (!isModern) {
                View rootLayout = findViewById(R.id.ll_live_root);
                if (rootLayout != null) {
                    // 8 dp in pixels, e.g. density 2.0 gives 16 px; only the start padding changes
                    // and the other three are kept.
                    int paddingStartPx = Math.round(
                            8f * getResources().getDisplayMetrics().density);
                    rootLayout.setPaddingRelative(paddingStartPx, rootLayout.getPaddingTop(),
                            rootLayout.getPaddingEnd(), rootLayout.getPaddingBottom());
                }
                View catLayout = findViewById(R.id.ll_live_cat);
                // The instanceof check guards the cast; weight 1.7 widens the category column in
                // the classic TV layout.
                if (catLayout != null
                        && catLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams catLayoutParams =
                            (LinearLayout.LayoutParams) catLayout.getLayoutParams();
                    catLayoutParams.weight = 1.7f;
                    catLayout.setLayoutParams(catLayoutParams);
                }
            }
        }

        findViewById(R.id.btn_live_refresh).setOnClickListener(
                new LiveTvClickListener(this, 8));
        findViewById(R.id.btn_live_settings).setOnClickListener(
                new LiveTvClickListener(this, 9));
        findViewById(R.id.btn_filter).setOnClickListener(
                new LiveTvClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(
                new LiveTvClickListener(this, 1));

        // Playlist mode has no category filter, so the button is hidden instead of wired.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(
                    new LiveTvClickListener(this, 2));
        }

        // Zero delay still defers the task to a later main-loop pass, after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvDelayedTask(this, 1), 0L);
    }

    /**
     * updateEmptyState undoes this by showing either the list or the empty view.
     */
    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        channelList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Empty state inflates a fresh row_empty each time; removeAllViews first keeps repeated calls
     * from stacking several copies in the container.
     */
    public final void updateEmptyState() {
        if (channels.isEmpty()) {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The loader is kept in a field so selectCategory can cancel it; playlist mode passes the
     * category name, other modes the category id plus page.
     */
    public final void loadChannels() {
        if (pageType.equals("playlist")) {
            playlistLoader = new CategoryLoader(this, 0, categoryId,
                    new LoaderCallback(this, 0));
            playlistLoader.execute();
        } else {
            streamLoader = new LiveStreamLoader(this, 0, categoryId, page,
                    new LoaderCallback(this, 1));
            streamLoader.execute();
        }
    }

    /**
     * Static entry point for channel results; a result is taken only when success is "1" and the
     * list is non-empty, and it is appended to the existing channels.
     */
    public static void onChannelsLoaded(LiveTvActivity activity, String success,
                                        ArrayList<LiveItem> result) {
        if (Boolean.TRUE.equals(activity.loading)) {
            return;
        }
        activity.loading = true;
        if (success.equals("1") && !result.isEmpty()) {
            activity.channels.addAll(result);
            // A new adapter is built on every accepted result rather than updating the old one.
            if (activity.isModern) {
                activity.modernAdapter = new LiveChannelAdapter(activity, activity.channels,
                        new LiveTvCallbacks(activity, 6));
                // Marks the playing channel in the list, or nothing ("") when no channel is
                // playing yet.
                activity.modernAdapter.setSelectedId(activity.currentChannel != null
                        ? activity.currentChannel.streamId : "");
                EditText searchChEt = activity.findViewById(R.id.edt_search_channel);
                // Reapplies text already typed into the channel search so the new adapter starts
                // filtered.
                if (searchChEt.getText() != null && searchChEt.getText().length() > 0) {
                    activity.modernAdapter.filter(searchChEt.getText().toString());
                }
                activity.channelList.setAdapter(activity.modernAdapter);
                activity.modernAdapter.insertRange(0, 20);
            } else {
                activity.channelAdapter = new ChannelAdapter(activity, activity.channels,
                        new LiveTvCallbacks(activity, 2), R.layout.row_live_channel);
                activity.channelList.setAdapter(activity.channelAdapter);

                activity.channelAdapter.insertRange(0, 20);
                // Touch devices get focus on the list at once; TV devices leave focus where the
                // D-pad put it.
                if (!activity.isTv) {
                    activity.channelList.requestFocus();
                }
            }
            activity.updateEmptyState();
        } else {
            activity.updateEmptyState();
        }
    }

    /**
     * Rebuilds the EPG panel from scratch; playlist logins and offline devices get a single "no
     * EPG" row with an empty title, otherwise a get_short_epg request for currentChannel is sent
     * and a SessionPrefs instance holding the stream id and target layout receives it.
     */
    public final void loadEpg() {
        LinearLayout llEpg = findViewById(R.id.ll_live_epg_list);
        llEpg.removeAllViews();
        if (settings.getLoginType().equals("playlist") || !NetworkUtils.isConnected(this)) {
            addInfoRow(llEpg, getString(R.string.live_no_epg), "", false);
            return;
        }
        String streamId = currentChannel.streamId;
        new DataLoadTask(this, new SessionPrefs(this, streamId, llEpg, 9),
                AppUtils.buildActionBody("get_short_epg", "stream_id", streamId,
                        settings.getDecodedUsername(), settings.getDecodedPassword())).execute();
    }

    /**
     * Sizes follow btn_live_fav's text size so rows scale with the layout: a 20 px button gives an
     * 18 px title and a 20 px value; an empty title adds only the value line, and padding is 4 dp.
     */
    public final void addInfoRow(LinearLayout llLayout, String value, String title,
                                 boolean isSelected){
        float baseTextSize = ((TextView) findViewById(R.id.btn_live_fav)).getTextSize();
        int paddingPx = Math.round(4f * getResources().getDisplayMetrics().density);

        if (!title.isEmpty()) {
            TextView tvTitle = new TextView(this);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * 0.9f);
            tvTitle.setTextColor(getColor(isSelected
                    ? R.color.color_select : R.color.home_text_60));
            tvTitle.setText(title);
            tvTitle.setPadding(0, paddingPx, 0, 0);
            llLayout.addView(tvTitle);
        }

        TextView tvResult = new TextView(this);
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        tvResult.setTextColor(getColor(isSelected ? R.color.white
                : R.color.home_text_60));
        // One line with an end ellipsis keeps long programme names from growing the row.
        tvResult.setSingleLine(true);
        tvResult.setEllipsize(TextUtils.TruncateAt.END);
        tvResult.setText(value);
        llLayout.addView(tvResult);
    }

    /**
     * Static entry point for category results; each accepted result replaces the list instead of
     * appending to it.
     */
    public static void showCategories(LiveTvActivity activity, String success,
                                      ArrayList<CategoryItem> result) {
        if (success.equals("1") && !result.isEmpty()) {
            if (!activity.categories.isEmpty()) {
                activity.categories.clear();
            }
            // Playlist mode always takes the first result's name, overriding any "cat_id" extra;
            // other modes take the first id only when none was chosen.
            if (activity.pageType.equals("playlist")) {
                activity.categoryId = result.get(0).name;
            } else {
                if (activity.categoryId.equals("0")) {
                    activity.categoryId = result.get(0).id;
                }
                // Fixed favourite, recent and recently-added entries come before the server
                // categories.
                activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
            }
            activity.categories.addAll(result);

            activity.categoryAdapter = new CategoryAdapter(activity, activity.categories,
                    new LiveTvCallbacks(activity, 3),
                    R.layout.row_live_category, true);
            // The extra focus handler is attached only on TV boxes.
            if (activity.isTv) {
                activity.categoryAdapter.focusHandler =
                        new LiveTvCallbacks(activity, 4);
            }
            activity.categoryList.setAdapter(activity.categoryAdapter);

            if (!activity.pageType.equals("playlist")) {
                HttpUrlBuilder.attach(activity, activity.categoryList,
                        activity.categoryAdapter, activity.categories, "live", 3,
                        new LiveTvCallbacks(activity, 5));
            }

            // Fallback selection: index 0 in playlist mode, index 3 (the first server category)
            // otherwise.
            final int selectedIndex;
            if (activity.pageType.equals("playlist")) {
                selectedIndex = 0;
            } else {
                selectedIndex = 3;
            }

            // Example: with no extra, categoryId becomes the first server id, say "12",
            // selectByKey marks it and indexOfCategory finds it at index 3; indexOfCategory
            // compares ids, so a playlist name that equals no id falls back to index 0.
            if (activity.categoryId.equals("0")) {
                activity.categoryAdapter.setSelectedPosition(selectedIndex);
                activity.selectedCategoryIndex = selectedIndex;
            } else {
                activity.categoryAdapter.selectByKey(activity.categoryId);
                activity.selectedCategoryIndex = activity.indexOfCategory(activity.categoryId);
                if (activity.selectedCategoryIndex == -1) {
                    activity.selectedCategoryIndex = selectedIndex;
                }
            }
            if (!activity.pageType.equals("playlist")) {
                activity.page = AppUtils.parseItemType(activity.selectedCategoryIndex,
                        activity.categories);
            }
            activity.categoryLoadingBar.setVisibility(View.GONE);

            // Starts playback for the chosen category (or a PIN prompt) before the category search
            // box is wired to filter the category adapter.
            activity.playSelectedChannel();
            EditText searchEditText = activity.findViewById(R.id.edt_search);
            searchEditText.setOnEditorActionListener(
                    new KeyboardDismissEditorListener(activity, 1));
            searchEditText.addTextChangedListener(
                    new SearchWatcher(activity.categoryAdapter, 0));
        } else {
            // Failure only hides the category spinner and refreshes the empty state.
            activity.categoryLoadingBar.setVisibility(View.GONE);
            activity.updateEmptyState();
        }
    }

    /**
     * On TV boxes, moves D-pad focus one grid row up or down; when the target row
     * is not laid out yet, scrolls to it and restores focus afterwards.
     */
    public static View findNextChannelFocus(LiveTvActivity activity, RecyclerView recyclerView,
                                            View focused, int direction, int spanCount) {
        // Only vertical D-pad moves on TV are handled; any other case returns null.
        if (activity.isTv && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            View itemView = recyclerView.findContainingItemView(focused);
            if (adapter != null && itemView != null) {
                int position = recyclerView.getChildAdapterPosition(itemView);
                int itemCount = adapter.getItemCount();
                // Example: span 5 and 12 items give last position 11 in row 2, so from position 10
                // focus stays put, while from 7 the target is min(12, 11) = 11, clamping into a
                // short last row.
                if (position != -1 && itemCount != 0) {
                    int target;
                    if (direction == View.FOCUS_DOWN) {
                        int lastPosition = itemCount - 1;
                        if (position / spanCount >= lastPosition / spanCount) {
                            return focused;
                        }
                        target = Math.min(position + spanCount, lastPosition);
                    } else {
                        // The top row returns null, the same as an unhandled case.
                        if (position < spanCount) {
                            return null;
                        }
                        target = position - spanCount;
                    }
                    // A neighbour that is already laid out is returned directly; otherwise the
                    // list scrolls and FocusRestoreTask moves focus once the scroll has laid out
                    // the target, while focus stays on the current item.
                    View next = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction);
                    if (next != null) {
                        return next;
                    }
                    recyclerView.scrollToPosition(target);
                    recyclerView.post(new FocusRestoreTask(recyclerView, target, direction, 0));
                    return focused;
                }
            }
        }
        return null;
    }

    /**
     * Reads selectedCategoryIndex without a bounds check; locked categories and names AppUtils
     * flags as adult go through the PIN dialog, the rest post the deferred task.
     */
    public final void playSelectedChannel() {
        CategoryItem category = categories.get(selectedCategoryIndex);
        if (category.locked || AppUtils.isAdultContent(category.name)) {
            DialogHelper.showPinDialog(this, selectedCategoryIndex,
                    new LiveTvCallbacks(this, 0));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvDelayedTask(this, 0), 0L);
        }
    }

    /**
     * Out-of-range indexes are ignored; the key stored is a name in playlist mode and an id
     * otherwise, matching how showCategories sets categoryId.
     */
    public final void selectCategory(int index) {
        if (index < 0 || index >= categories.size()) {
            return;
        }
        selectedCategoryIndex = index;
        if (pageType.equals("playlist")) {
            categoryId = categories.get(index).name;
        } else {
            categoryId = categories.get(index).id;
        }
        categoryAdapter.setSelectedPosition(index);
        if (isModern) {
            EditText searchChannelEditText =
                    findViewById(R.id.edt_search_channel);
            // Clears any channel search so the next list is shown unfiltered.
            if (searchChannelEditText.getText() != null
                    && searchChannelEditText.getText().length() > 0) {
                searchChannelEditText.setText("");
            }
        }
        // Any loader still running is cancelled before the list is cleared and refetched.
        if (playlistLoader != null) {
            playlistLoader.cancel();
        }
        if (streamLoader != null) {
            streamLoader.cancel();
        }
        loading = true;
        // Clearing and notifying both adapters removes the old category's rows at once; the modern
        // adapter is refiltered with its current query to rebuild over the empty list.
        if (!channels.isEmpty()) {
            channels.clear();
        }
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
        if (modernAdapter != null) {
            modernAdapter.filter(modernAdapter.query);
        }
        // The loading spinner is shown only on touch devices.
        if (!isTv) {
            showLoading();
        }
        if (!pageType.equals("playlist")) {
            page = AppUtils.parseItemType(index, categories);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvDelayedTask(this, 3), 0L);
    }

    /**
     * Needs a current channel and the modern layout's playerView; the player is built once and
     * reused, each call swapping in the current channel's stream.
     */
    public final void startPlayback() {
        if (currentChannel == null || playerView == null) {
            return;
        }

        View playerProgress = findViewById(R.id.pb_live_player);
        TextView playerHint = findViewById(R.id.tv_live_player_hint);

        if (player == null) {
            DefaultHttpDataSource.Factory config = new DefaultHttpDataSource.Factory();
            // Uses the user agent saved in settings, or one built from the app name when that is
            // empty.
            config.setUserAgent(settings.getAgentName().isEmpty()
                    ? Util.getUserAgent(this, getString(R.string.app_name)) : settings.getAgentName());
            // Allows HTTP-to-HTTPS redirects and keeps POST on 302 responses.
            config.setAllowCrossProtocolRedirects(true);
            config.setKeepPostFor302Redirects(true);

            ExoPlayer.Builder builder = new ExoPlayer.Builder(this,
                    PlayerUtils.getRenderersFactory(this, settings.isHardwareDecoding()));
            builder.setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, config),
                    PlayerUtils.getExtractorsFactory()));
            attachPlayer(builder.build());
        }

        playerHint.setVisibility(View.GONE);
        playerProgress.setVisibility(View.VISIBLE);

        String url;
        // Playlist logins store the full stream URL in streamId; other logins build it, using
        // ".ts" when "live_format" is 1 and ".m3u8" otherwise.
        if (settings.getLoginType().equals("playlist")) {
            url = currentChannel.streamId;
        } else {
            String type = ".m3u8";
            if (((SharedPreferences) settings.preferences).getInt("live_format", 0) == 1) {
                type = ".ts";
            }
            url = PlayerAPI.getLiveURL(settings.isXuiEnabled(),
                    settings.buildUrl(""), settings.getDecodedUsername(),
                    settings.getDecodedPassword(), currentChannel.streamId, type);
        }

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));

        // setMediaItem replaces whatever the player held before; prepare then starts loading and
        // playback begins once ready.
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Shared by new and restored players: the listener keeps the hint and progress views in step
     * with playback.
     */
    public final void attachPlayer(ExoPlayer newPlayer) {
        View playerProgress = findViewById(R.id.pb_live_player);
        TextView playerHint = findViewById(R.id.tv_live_player_hint);
        player = newPlayer;
        playerListener = new PlayerListener(playerHint, playerProgress);
        newPlayer.addListener(playerListener);
        playerView.setPlayer(player);
    }

    /**
     * Does nothing without a player; detaches it from the view before release and clears the field
     * so startPlayback builds a fresh one next time.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            player = null;
            View pb = findViewById(R.id.pb_live_player);
            if (pb != null) {
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the channel's row (the first matching streamId in the classic list, the adapter's own
     * index in the modern one) and focuses it; it returns when the id is null, absent or the
     * activity is finishing.
     */
    public final void scrollToChannel(int attempts, String channelId) {
        int position = -1;
        if (channelId != null) {
            if (!isModern) {
                for (int i = 0; i < channels.size(); i++) {
                    if (channelId.equals(channels.get(i).streamId)) {
                        position = i;
                        break;
                    }
                }
            } else if (modernAdapter != null) {
                position = modernAdapter.indexOfChannel(channelId);
            }
        }
        if (position < 0 || isFinishing()) {
            return;
        }
        // While adapter updates are pending, positions may not match laid-out views, so the lookup
        // is skipped and treated as not laid out.
        RecyclerView.ViewHolder holder = channelList.hasPendingAdapterUpdates() ? null : channelList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else if (attempts > 0) {
            channelList.scrollToPosition(position);
            channelList.postDelayed(
                    new PendingAction(this, channelId, attempts, 6), 50L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // TV only; a valid AdConfig.position picks that entry's streamId over pendingScrollId,
        // which is cleared so the scroll runs once, with 10 attempts.
        if (isTv && pendingScrollId != null) {
            String id = pendingScrollId;
            if (AdConfig.position >= 0
                    && AdConfig.position < AdConfig.liveList.size()) {
                id = ((LiveItem) AdConfig.liveList.get(AdConfig.position)).streamId;
            }
            pendingScrollId = null;
            scrollToChannel(10, id);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // In the modern layout, a player handed over through ExoPlayerLiveActivity's static fields
        // is matched to a channel only when this activity has none, has a current channel and has
        // a player view.
        if (isModern) {
            String lastUrl = ExoPlayerLiveActivity.lastUrl;
            LiveItem resolvedChannel = null;
            if (lastUrl != null && currentChannel != null
                    && player == null && playerView != null) {
                // The current channel is checked first, then AdConfig.liveList, for an entry whose
                // streamId equals lastUrl.
                if (lastUrl.equals(currentChannel.streamId)) {
                    resolvedChannel = currentChannel;
                } else {
                    for (Object entry : AdConfig.liveList) {
                        LiveItem item = (LiveItem) entry;
                        if (lastUrl.equals(item.streamId)) {
                            resolvedChannel = item;
                            break;
                        }
                    }
                }
            }
            String resolvedId = resolvedChannel != null ? resolvedChannel.streamId : null;
            ExoPlayer restoredPlayer = ExoPlayerLiveActivity.lastPlayer;
            String previousUrl = ExoPlayerLiveActivity.lastUrl;
            // Both static fields are cleared on every modern start, so a handed-over player is
            // used at most once.
            ExoPlayerLiveActivity.lastPlayer = null;
            ExoPlayerLiveActivity.lastUrl = null;
            if (restoredPlayer != null) {
                // A player whose URL matched no channel is released rather than adopted.
                if (resolvedId == null || !resolvedId.equals(previousUrl)) {
                    restoredPlayer.release();
                    restoredPlayer = null;
                }
            }
            if (restoredPlayer != null) {
                // When the handed-over stream is a different channel, selection, title, favourite
                // state and EPG switch to it before the player is attached.
                if (resolvedChannel != currentChannel) {
                    currentChannel = resolvedChannel;
                    if (modernAdapter != null) {
                        modernAdapter.setSelectedId(resolvedChannel.streamId);
                    }
                    updateChannelInfo();
                    loadEpg();
                }
                attachPlayer(restoredPlayer);
                findViewById(R.id.tv_live_player_hint).setVisibility(View.GONE);
                View playerProgress = findViewById(R.id.pb_live_player);
                int playerState = restoredPlayer.getPlaybackState();
                // The progress bar shows only while the adopted player is buffering.
                playerProgress.setVisibility(playerState == Player.STATE_BUFFERING
                        ? View.VISIBLE : View.GONE);
                restoredPlayer.setPlayWhenReady(true);
            }
        }
        // Refreshes favourite state and the list, and restarts playback when no player was
        // adopted, e.g. after onStop released it.
        if (isModern && currentChannel != null) {
            updateFavouriteUi();
            if (modernAdapter != null) {
                modernAdapter.filter(modernAdapter.query);
            }
            if (player == null) {
                startPlayback();
            }
        }
    }

    @Override
    public final void onStop() {
        // Releasing here means the player lives only while the screen is visible; onStart rebuilds
        // it.
        releasePlayer();
        super.onStop();
    }

    /**
     * Requires currentChannel; the favourite button appears only for login types that support
     * favourites and the EPG button is hidden for playlist logins.
     */
    public final void updateChannelInfo() {
        ((TextView) findViewById(R.id.tv_live_channel_title))
                .setText(currentChannel.name);
        findViewById(R.id.ll_live_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_live_fav).setVisibility(
                supportsFavourites() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_live_epg).setVisibility(
                settings.getLoginType().equals("playlist") ? View.GONE : View.VISIBLE);
        updateFavouriteUi();
    }

    /**
     * No-op without a channel; unsupported login types hide the star and skip the database lookup.
     */
    public final void updateFavouriteUi() {
        if (currentChannel == null) {
            return;
        }
        boolean supportsFav = supportsFavourites();
        boolean isFav = supportsFav
                && favouriteStore.hasFavLiveStream("fav_live", currentChannel.streamId);
        ImageView ivStar = findViewById(R.id.iv_live_channel_fav);
        ivStar.setVisibility(!supportsFav ? View.GONE : View.VISIBLE);
        ivStar.setImageResource(isFav ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        ((TextView) findViewById(R.id.btn_live_fav)).setText(isFav ? R.string.remove_from_favourite
                : R.string.add_to_favourite);
    }

    /**
     * Only "one_ui" and "stream" logins have favourites.
     */
    public final boolean supportsFavourites() {
        String type = settings.getLoginType();
        return type.equals("one_ui")
                || type.equals("stream");
    }

    /**
     * Compares ids only and returns the first match, or -1 when none matches.
     */
    public final int indexOfCategory(String categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id.equals(categoryId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds through addToRecent into the "fav_live" table or removes by stream id, then refreshes
     * the buttons and the single matching row in the modern list.
     */
    public final void toggleFavourite() {
        if (currentChannel == null || !supportsFavourites()) {
            return;
        }
        String id = currentChannel.streamId;
        if (favouriteStore.hasFavLiveStream("fav_live", id)) {
            favouriteStore.removeFavLiveData(id);
            Toasty.makeText(this, getString(R.string.fav_remove_success), 1);
        } else {
            favouriteStore.addToRecent("fav_live", currentChannel, 0);
            Toasty.makeText(this, getString(R.string.fav_success), 1);
        }
        updateFavouriteUi();
        if (modernAdapter != null) {
            int position = modernAdapter.indexOfChannel(id);
            if (position >= 0) {
                modernAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases a player that onStop did not, stops the clock, drops the pending delayedTask
        // and cancels a still-showing dialog.
        releasePlayer();
        if (clockHandler != null && clockUpdater != null) {
            clockHandler.removeCallbacks(clockUpdater);
        }
        mainHandler.removeCallbacks(delayedTask);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and is consumed even if it is already finishing.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinishing()) {
                finish();
            }
            return true;
        }
        // Home is consumed after the helper call; other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            com.bumptech.glide.d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registered during construction, which meets the AndroidX rule that result launchers be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher activityLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new LiveTvCallbacks(this, 7));
}
