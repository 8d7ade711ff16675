/*
 * Runs a landscape movie browser: a category list beside a five-column grid of movies, with a live
 * clock and search. onCreate reads the "pageType" and "cat_id" extras, wires views and listeners,
 * then posts a runnable on the main looper. populateCategories takes the loaded categories, picks
 * the selected row and its filterType, then checkPinThenLoad either asks for a PIN or posts the
 * load. selectCategory cancels any running loader, clears the grid and posts a new load. loadData
 * starts a DataLoadTask in playlist mode or a ContentLoadTask otherwise, and populateMovies fills
 * the grid from the result. categoryIndex, categoryId, filterType, isLoaded and movies are the
 * state these steps share.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MovieSeriesAdapter;
import app.callbacks.DialogHelper;
import app.http.HttpUrlBuilder;
import app.clock.ClockUpdater;
import app.handlers.EditorActionListener;
import app.handlers.FocusGridLayoutManager;
import app.handlers.FocusLinearLayoutManager;
import app.handlers.InsetPaddingListener;
import app.handlers.ItemHolder;
import app.handlers.LoadTask;
import app.handlers.MovieActivityCallbacks;
import app.handlers.MovieClickListener;
import app.handlers.MovieCallback;
import app.handlers.MovieRunnable;
import model.CategoryItem;
import app.loader.ContentLoadTask;
import app.loader.DataLoadTask;
import app.media.MultiCallback;
import app.setup.ActivityInitializer;
import app.ui.AppUtils;
import app.ui.GridScrollListener;
import app.ui.SearchWatcher;

import com.beeplayer.pro.R;

import androidx.activity.EdgeToEdge;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.MainHelper;

import androidx.core.view.ViewCompat;

public class MovieActivity extends BaseActivity {

    /**
     * The value "playlist" changes several steps: categories are keyed by name, the four fixed
     * filter rows are not added, the category filter button is hidden, and DataLoadTask does the
     * loading. Any other value uses ContentLoadTask.
     */
    public String pageType = "online";
    /**
     * populateMovies ignores a result while this is true and sets it true itself, so this flag
     * decides whether a loader's result reaches the grid.
     */
    public Boolean isLoaded = false;
    public RecyclerView movieRecycler, categoryRecycler;
    public ProgressBar progressBar, categoryProgressBar;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public MainHelper mainHelper;
    /**
     * Raw list backing movieAdapter: populateMovies appends to it and selectCategory clears it, so
     * each category starts from an empty grid.
     */
    public ArrayList movies;
    /**
     * Outside playlist mode, positions 0 to 3 hold the fixed rows "01" to "04", so the k-th loaded
     * category sits at index k + 4.
     */
    public ArrayList<CategoryItem> categoryItems;
    public MovieSeriesAdapter movieAdapter;
    public CategoryAdapter categoryAdapter;
    public ContentLoadTask contentLoader;
    public DataLoadTask dataLoader;

    /**
     * Set only by applyFilterType from the selected row's id, and passed to ContentLoadTask in
     * loadData.
     */
    public int filterType = 0; // 0=category, 1=favourites, 2=recently viewed, 3=recently added, 4=AI recommended

    /**
     * Index into categoryItems of the selected row. checkPinThenLoad and applyFilterType read it
     * directly, so it must be a valid index before either runs.
     */
    public int categoryIndex = 1;
    /**
     * "0" means no category was requested. Example outside playlist mode: with no "cat_id" extra
     * and a first loaded category with id "12", populateCategories sets this to "12",
     * findCategoryIndex returns 4, and filterType becomes 0.
     */
    public String categoryId = "0";
    public boolean isTvBox = false;
    /**
     * One-shot flag: on a TV box, populateMovies moves focus into the grid only when this is set,
     * then clears it.
     */
    public boolean focusOnLoad = false;

    public MovieActivity() {
        SystemClock.elapsedRealtime();
    }

    public int pendingIndex = -1;

    /**
     * onDestroy removes movieRunnable from this handler before the activity goes away.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final MovieRunnable movieRunnable = new MovieRunnable(this, 0);

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_movie_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the activity is set up in that
        // orientation from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // With edge-to-edge on, content draws behind the system bars, so the inset listener below
        // pads the root view to keep it clear of them.
        EdgeToEdge.enable(this);

        View rootView = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetPaddingListener(24));

        Intent intent = getIntent();
        // Both extras are optional: pageType falls back to "online", and categoryId keeps "0" when
        // "cat_id" is absent.
        pageType = "online";
        if (intent != null) {
            String tempType = intent.getStringExtra("pageType");
            if (tempType != null) pageType = tempType;

            String tempCatId = intent.getStringExtra("cat_id");
            if (tempCatId != null) categoryId = tempCatId;
        }

        ActivityInitializer.setupWindow(this);

        ActivityInitializer.setupScreen(this);

        isTvBox = DeviceUtils.isTvBox(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));

        // ── Live clock ────────────────────────────────────────────────────
        tvLiveClock = findViewById(R.id.tv_live_clock);
        // The ticker is posted once here and removed in onDestroy so it stops updating the clock
        // view after the activity is destroyed.
        clockTicker = new ClockUpdater(this, 27);
        clockHandler.post(clockTicker);

        // LoadTask is started only when a network connection exists at creation time.
        if (NetworkUtils.isConnected(this)) {
            new LoadTask(this, 4).execute();
        }

        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 0));
        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        movieRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        AppUtils.makeDialogTransparent(progressDialog);
        mainHelper = new MainHelper(this, new MovieActivityCallbacks(this, 0));

        movies = new ArrayList<>();
        categoryItems = new ArrayList<>();

        final GridLayoutManager gridLayoutManager;
        gridLayoutManager = new FocusGridLayoutManager(this, 1);
        // Five columns per row: twenty movie cards fill four rows.
        gridLayoutManager.setSpanCount(5);
        movieRecycler.setLayoutManager(gridLayoutManager);
        movieRecycler.setItemAnimator(OptimizedItemAnimator.create());
        movieRecycler.setNestedScrollingEnabled(false);
        movieRecycler.setItemViewCacheSize(10);

        // Cap the recycled view pool for view type 0 at 30 views
        // setMaxRecycledViews sets the pool limit to 30 and trims any views already held above it.
        movieRecycler.getRecycledViewPool().setMaxRecycledViews(0, 30);

        movieRecycler.addOnScrollListener(new GridScrollListener(gridLayoutManager));

        FocusLinearLayoutManager categoryLayoutManager = new FocusLinearLayoutManager(this, 1);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(OptimizedItemAnimator.create());
        categoryRecycler.addOnItemTouchListener(new ItemHolder(this, 1));

        if (isTvBox) {
            View movieRoot = findViewById(R.id.ll_movie_root);
            if (movieRoot != null) {
                // Eight dp converted to pixels: on a display with density 2.0 this gives 16 px.
                // Only the start padding changes; top, end and bottom keep their current values.
                int horizontalPadding = Math.round(8f * getResources().getDisplayMetrics().density);
                movieRoot.setPaddingRelative(
                        horizontalPadding,
                        movieRoot.getPaddingTop(),
                        movieRoot.getPaddingEnd(),
                        movieRoot.getPaddingBottom()
                );
            }

            View categoryPanel = findViewById(R.id.ll_movie_cat);
            if (categoryPanel != null && categoryPanel.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams) {
                android.widget.LinearLayout.LayoutParams lp = 
                        (android.widget.LinearLayout.LayoutParams) categoryPanel.getLayoutParams();
                // With weights 1.70 and 3.5 for these two panels, the category panel gets about a
                // third of their shared width (1.70 / 5.2).
                lp.weight = 1.70f;
                categoryPanel.setLayoutParams(lp);
            }

            View contentPanel = findViewById(R.id.rl_movie_content);
            if (contentPanel != null && contentPanel.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams) {
                android.widget.LinearLayout.LayoutParams lp = 
                        (android.widget.LinearLayout.LayoutParams) contentPanel.getLayoutParams();
                lp.weight = 3.5f;
                contentPanel.setLayoutParams(lp);
            }
        }

        findViewById(R.id.btn_live_refresh).setOnClickListener(new MovieClickListener(this, 1));
        findViewById(R.id.btn_live_settings).setOnClickListener(new MovieClickListener(this, 2));
        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 3));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 4));

        // Playlist mode has no category filter, so its button is hidden instead of wired.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 5));
        }

        // Start loading on the next pass of the main looper
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 2), 0L);
    }

    /**
     * Maps the fixed-row ids to filterType, e.g. index 1 outside playlist mode is the "02" row and
     * gives 2. Any loaded category falls to 0. The index must be in range, or ArrayList.get
     * throws.
     */
    public final void applyFilterType(int categoryIndex) {
        CategoryItem item = categoryItems.get(categoryIndex);
        switch (item.id) {
            case "01":
                filterType = 1;
                break;
            case "02":
                filterType = 2;
                break;
            case "03":
                filterType = 3;
                break;
            case "04":
                filterType = 4;
                break;
            default:
                filterType = 0;
                break;
        }
    }

    /**
     * Linear scan that returns the first row whose id matches, so with duplicate ids the earliest
     * wins; returns -1 when none match.
     */
    public final int findCategoryIndex(String catId) {
        for (int i = 0; i < categoryItems.size(); i++) {
            if (categoryItems.get(i).id.equals(catId)) return i;
        }
        return -1;
    }

    /**
     * Out-of-range indexes are ignored. In playlist mode the row's name becomes categoryId,
     * because loadData passes it to DataLoadTask.
     */
    public final void selectCategory(int index) {
        if (index < 0 || index >= categoryItems.size()) return;
        categoryIndex = index;
        if (pageType.equals("playlist")) {
            categoryId = categoryItems.get(index).name;
        } else {
            categoryId = categoryItems.get(index).id;
        }

        categoryAdapter.setSelectedPosition(index);

        // Both loaders are cancelled because only one of them belongs to the current mode, and the
        // previous selection's loader may still be running.
        if (dataLoader != null) dataLoader.cancel();

        if (contentLoader != null) contentLoader.cancel();

        isLoaded = true;
        if (!movies.isEmpty()) movies.clear();
        if (movieAdapter != null) movieAdapter.notifyDataSetChanged();

        // The spinner is skipped on a TV box outside playlist mode, so the emptied grid stays in
        // place there while loading.
        if (!isTvBox || pageType.equals("playlist")) showLoading();
        if (!pageType.equals("playlist")) applyFilterType(index);

        // Posted rather than run inline, so the load starts after the current click or focus event
        // has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 3), 0L);
    }

    /**
     * Keeps a reference to the started task so selectCategory can cancel it when the selection
     * changes.
     */
    public final void loadData() {
        if (pageType.equals("playlist")) {
            dataLoader = new DataLoadTask(this, categoryId, new MovieCallback(this, 1));
            dataLoader.execute();
        } else {
            contentLoader = new ContentLoadTask(this, categoryId, filterType, new MultiCallback(this, 15));
            contentLoader.execute();
        }
    }

    /**
     * A row flagged locked, or whose name AppUtils treats as adult content, goes through the PIN
     * dialog for categoryIndex. Any other row has its load posted directly.
     */
    public final void checkPinThenLoad() {
        CategoryItem item = categoryItems.get(categoryIndex);
        if (item.locked || AppUtils.isAdultContent(item.name)) {
            DialogHelper.showPinDialog(this, categoryIndex, new MovieActivityCallbacks(this, 1));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieRunnable(this, 1), 0L);
        }
    }

    /**
     * Shows exactly one of the grid or the empty container. The empty layout is inflated again
     * after removeAllViews, so repeated calls leave a single copy. Inflating with a null parent
     * drops the layout params of row_empty's root.
     */
    public final void updateEmptyState() {
        if (!movies.isEmpty()) {
            movieRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View emptyView = layoutInflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Reads result.get(0) in both modes, so callers must pass at least one category.
     */
    public static void populateCategories(MovieActivity activity, ArrayList<CategoryItem> result) {
        // Clearing first keeps a repeated call from duplicating rows and the fixed entries.
        if (!activity.categoryItems.isEmpty()) activity.categoryItems.clear();

        int defaultSelectedIdx;
        if (activity.pageType.equals("playlist")) {
            // In playlist mode the first category's name always overwrites categoryId, so a
            // "cat_id" extra has no effect there.
            activity.categoryId = result.get(0).name;
            defaultSelectedIdx = DEFAULT_STATE;
        } else {
            // Outside playlist mode a requested "cat_id" is kept, and only the "0" placeholder is
            // replaced by the first loaded id.
            if (activity.categoryId.equals("0")) activity.categoryId = result.get(0).id;
            // 0 + 4 = 4, the first loaded category after the four fixed rows.
            defaultSelectedIdx = DEFAULT_STATE + 4;
            // Fixed rows ahead of the loaded categories
            activity.categoryItems.add(new CategoryItem("01", activity.getString(R.string.favourite)));
            activity.categoryItems.add(new CategoryItem("02", activity.getString(R.string.recently)));
            activity.categoryItems.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
            activity.categoryItems.add(new CategoryItem("04", activity.getString(R.string.ai_recommend)));
        }
        activity.categoryItems.addAll(result);

        // A new adapter replaces any earlier one on each call, bound to the refilled
        // categoryItems.
        CategoryAdapter adapter = new CategoryAdapter(activity, activity.categoryItems,
                new MovieActivityCallbacks(activity, 4), R.layout.row_movie_category, true);
        activity.categoryAdapter = adapter;
        if (activity.isTvBox) {
            adapter.focusHandler = new MovieActivityCallbacks(activity, 5);
        }
        activity.categoryRecycler.setAdapter(adapter);

        if (!activity.pageType.equals("playlist")) {
            HttpUrlBuilder.attach(activity, activity.categoryRecycler, activity.categoryAdapter,
                    activity.categoryItems, "movie", 4,
                    new MovieActivityCallbacks(activity, 7));
        }

        // ── Determine initial selected position ───────────────────────────
        int defaultIndex;
        if (activity.pageType.equals("playlist")) {
            defaultIndex = defaultSelectedIdx; // row 0 = first real category
        } else {
            defaultIndex = defaultSelectedIdx; // row N = defaultSelectedIdx
        }

        // Reached only when the first loaded id (or name, in playlist mode) is itself "0", since
        // the earlier step replaced the placeholder.
        if (activity.categoryId.equals("0")) {
            adapter.setSelectedPosition(defaultIndex);
            activity.categoryIndex = defaultIndex;
        } else {
            // Select the row matching categoryId and map it to its index
            adapter.selectByKey(activity.categoryId);
            activity.categoryIndex = activity.findCategoryIndex(
                    activity.categoryId);
            // An id not found among the rows, e.g. a "cat_id" of "99" when no row has it, falls
            // back to index 4 outside playlist mode or 0 in playlist mode.
            if (activity.categoryIndex == -1) {
                activity.categoryIndex = defaultIndex;
            }
        }

        if (!activity.pageType.equals("playlist")) {
            activity.applyFilterType(activity.categoryIndex);
        }

        activity.categoryProgressBar.setVisibility(View.GONE);
        // Runs only after categoryIndex and filterType are final, because checkPinThenLoad reads
        // the row at categoryIndex.
        activity.checkPinThenLoad();

        EditText edtSearch = activity.findViewById(R.id.edt_search);
        // Search listeners are attached only here, once categories exist.
        edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 5));
        edtSearch.addTextChangedListener(new SearchWatcher(activity, 8));
    }

    /**
     * Only a wsRes of "1" with a non-empty result fills the grid. Any other wsRes, or an empty
     * result, shows the empty state instead.
     */
    public static void populateMovies(MovieActivity activity, String wsRes, ArrayList result) {
        // Only the first result after a load request is handled
        if (Boolean.TRUE.equals(activity.isLoaded)) return;
        activity.isLoaded = true;

        if (wsRes.equals("1")) {
            if (!result.isEmpty()) {
                activity.movies.addAll(result);

                activity.movieAdapter = new MovieSeriesAdapter(activity, activity.movies,
                        new MovieActivityCallbacks(activity, 3), R.layout.row_movie_card);

                RecyclerView rv = activity.movieRecycler;
                // The grid is unfrozen before swapping in the new adapter. Passing true to
                // swapAdapter recycles the old item views instead of reusing them.
                rv.setLayoutFrozen(false);
                rv.swapAdapter(activity.movieAdapter, true);
                rv.requestLayout();

                activity.movieAdapter.insertRange(0, 20);
                if (!activity.isTvBox || activity.focusOnLoad) {
                    activity.movieRecycler.requestFocus();
                }
                // Cleared even when focus was not requested, so the flag affects only one load.
                activity.focusOnLoad = false;

                activity.updateEmptyState();
            } else {
                activity.updateEmptyState();
            }
        } else {
            activity.updateEmptyState();
        }
    }

    /**
     * Hides both the grid and the empty view; updateEmptyState later shows one of them again.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        movieRecycler.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    public TextView tvLiveClock;
    public final Handler clockHandler = new Handler(Looper.getMainLooper());
    public ClockUpdater clockTicker;

    @Override
    public final void onDestroy() {
        if (clockHandler != null && clockTicker != null) {
            clockHandler.removeCallbacks(clockTicker);
        }
        mainHandler.removeCallbacks(movieRunnable);
        // A dialog still showing when the activity is destroyed is cancelled first, so its window
        // does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is handled on key-down by finishing the activity directly. Home is consumed and
        // handed to the helper call instead of the default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_HOME) {
            com.bumptech.glide.d_2.w(this);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Base index used by populateCategories to pick the default row: 0 in playlist mode, 0 + 4
     * otherwise.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity starts, as the ActivityResult API requires.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MovieActivityCallbacks(this, 6)
    );

}
