/*
 * Lists series in a five-column grid next to a category list, with a live clock in the header.
 * Four fixed categories with ids 01 to 04 are placed ahead of the categories passed to
 * populateCategories. The selected category's id sets sortType, and loading is started by posting
 * SeriesRunnable tasks to the main thread. selectCategory cancels any running dataLoader and
 * clears the grid before queuing a new load, while locked or adult categories go through a PIN
 * dialog first. updateEmptyView swaps the grid for an empty-state row when the list is empty, and
 * onDestroy removes the pending clock and timeout callbacks.
 */
package lantevik.streambox.activity;

import model.CategoryItem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.clock.ClockUpdater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.MovieSeriesAdapter;
import app.callbacks.DialogHelper;
import app.handlers.SeriesClickListener;
import app.handlers.SeriesCallback;
import app.handlers.SeriesRunnable;
import app.handlers.EditorActionListener;
import app.handlers.FocusGridLayoutManager;
import app.handlers.FocusLinearLayoutManager;
import app.handlers.InsetPaddingListener;
import app.handlers.ItemHolder;
import app.handlers.LoadTask;
import app.loader.ContentLoadTask;
import app.ui.AppUtils;
import app.ui.GridScrollListener;
import app.ui.SearchWatcher;

import com.beeplayer.pro.R;

import theme.ThemeHelper;

import app.http.HttpUrlBuilder;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.MainHelper;

import init.ActivityInitializer;

public class SeriesActivity extends BaseActivity {

    /**
     * Four fixed entries at indices 0 to 3, followed by the API categories; populateCategories
     * rebuilds it from scratch.
     */
    public ArrayList<CategoryItem> categories;
    public ArrayList seriesList;
    public MovieSeriesAdapter adapter;
    public CategoryAdapter categoryAdapter;

    public TextView liveClock;
    public ContentLoadTask dataLoader;
    public ClockUpdater clockTask;
    public MainHelper categoryFilter;
    public ProgressBar loadingBar, categoryProgress;
    public FrameLayout emptyLayout;
    public RecyclerView categoryRecycler, seriesRecycler;
    public ProgressDialog progressDialog;
    public Boolean isLoading = false;
    /**
     * 0 for API categories, and 1 to 4 for the fixed entries 01 to 04; set by updateSortType.
     */
    public int sortType = 0;
    /**
     * Index into categories of the current selection; 4 is the first API category.
     */
    public int selectedIndex = 1;
    /**
     * Category id from the launching intent, or "0" when none was given; populateCategories
     * replaces "0" with the first API category's id.
     */
    public String categoryId = "0";
    public boolean isTvBox = false;
    public boolean pendingLoad = false;
    public int lastPosition = -1;

    /**
     * Main-thread handler that can hold loadingTimeout; onDestroy removes that runnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SeriesRunnable loadingTimeout = new SeriesRunnable(this, 0);
    /**
     * Separate handler for the clock task, so the clock can be removed on its own.
     */
    public final Handler clockHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SeriesCallback(this, 5));

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_movie_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(7));

        Intent intent = getIntent();
        // Without this extra, categoryId stays "0" and the first API category is opened instead
        // (see populateCategories).
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initSystemBars(this);
        isTvBox = DeviceUtils.isTvBox(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));
        liveClock = findViewById(R.id.tv_live_clock);
        clockTask = new ClockUpdater(this, 29);
        // Posting the updater starts the clock; onDestroy removes it from clockHandler.
        clockHandler.post(clockTask);

        // The load task starts only if a network connection exists when the screen is created.
        if (NetworkUtils.isConnected(this)) {
            new LoadTask(this, 5).execute();
        }

        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 2));

        loadingBar = findViewById(R.id.pb);
        categoryProgress = findViewById(R.id.pb_cat);
        emptyLayout = findViewById(R.id.fl_empty);
        seriesRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        AppUtils.makeDialogTransparent(progressDialog);
        categoryFilter = new MainHelper(this, new SeriesCallback(this, 7));

        seriesList = new ArrayList<>();
        categories = new ArrayList<>();

        FocusGridLayoutManager gridLayout = new FocusGridLayoutManager(this, 2);
        // The manager is built with 2 columns and switched to 5 here.
        gridLayout.setSpanCount(5);
        seriesRecycler.setLayoutManager(gridLayout);
        seriesRecycler.setItemAnimator(OptimizedItemAnimator.create());
        seriesRecycler.setNestedScrollingEnabled(false);
        // Keeps up to 10 off-screen items attached, so they can reappear without rebinding while
        // scrolling back.
        seriesRecycler.setItemViewCacheSize(10);
        // Keep at most 30 recycled views of type 0
        seriesRecycler.getRecycledViewPool().setMaxRecycledViews(0, 30);
        seriesRecycler.addOnScrollListener(new GridScrollListener(gridLayout));

        FocusLinearLayoutManager linearLayout = new FocusLinearLayoutManager(this, 2);
        categoryRecycler.setLayoutManager(linearLayout);
        categoryRecycler.setItemAnimator(OptimizedItemAnimator.create());
        categoryRecycler.addOnItemTouchListener(new ItemHolder(this, 2));

        if (isTvBox) {
            View moviesRoot = findViewById(R.id.ll_movie_root);
            if (moviesRoot != null) {
                // 8 dp converted to pixels, e.g. 16 px at density 2.0; only the start padding
                // changes, and the other three sides keep their values.
                final int leftPadding = Math.round(8f * getResources().getDisplayMetrics().density);
                moviesRoot.setPaddingRelative(leftPadding, moviesRoot.getPaddingTop(), moviesRoot.getPaddingEnd(), moviesRoot.getPaddingBottom());
            }

            View moviesCategories = findViewById(R.id.ll_movie_cat);
            if (moviesCategories != null && moviesCategories.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams categoriesParams = (LinearLayout.LayoutParams) moviesCategories.getLayoutParams();
                // On TV boxes the category pane weight becomes 1.70 and the content pane 3.50, so
                // the content gets roughly twice the category pane's share.
                categoriesParams.weight = 1.70f;
                moviesCategories.setLayoutParams(categoriesParams);
            }

            View moviesContent = findViewById(R.id.rl_movie_content);
            if (moviesContent != null && moviesContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) moviesContent.getLayoutParams();
                contentParams.weight = 3.50f;
                moviesContent.setLayoutParams(contentParams);
            }
        }

        findViewById(R.id.btn_live_refresh).setOnClickListener(new SeriesClickListener(this, 3));
        findViewById(R.id.btn_live_settings).setOnClickListener(new SeriesClickListener(this, 4));
        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 5));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 0));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 1));

        // A zero delay still defers the runnable until onCreate has returned and the current
        // main-thread message has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, 2), 0);
    }

    /**
     * Rebuilds the category list from apiList, picks the starting category, starts loading and
     * wires up the search box. If categoryId is still "0", apiList must hold at least one entry,
     * because its first id becomes the default. It is static and takes the activity as a
     * parameter, reading and writing that activity's fields directly.
     */
    public static void populateCategories(SeriesActivity activity, ArrayList<CategoryItem> apiList) {
        if (!activity.categories.isEmpty()) activity.categories.clear();

        if (activity.categoryId.equals("0")) {
            activity.categoryId = apiList.get(0).id;
        }

        // The four fixed rows always come first, so API categories start at index 4.
        activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
        activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
        activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
        activity.categories.add(new CategoryItem("04", activity.getString(R.string.ai_recommend)));
        activity.categories.addAll(apiList);

        CategoryAdapter adapter = new CategoryAdapter(activity, activity.categories,
                new SeriesCallback(activity, 2), R.layout.row_movie_category, true);
        activity.categoryAdapter = adapter;
        if (activity.isTvBox) {
            adapter.focusHandler = new SeriesCallback(activity, 3);
        }
        activity.categoryRecycler.setAdapter(adapter);
        HttpUrlBuilder.attach(activity, activity.categoryRecycler, activity.categoryAdapter,
                activity.categories, "series", 4, new SeriesCallback(activity, 4));
        // Default selection is the first API category at index 4.
        activity.selectedIndex = 4;

        // Finds the position whose id matches categoryId; if categoryId is the id of apiList[2],
        // selectedIndex becomes 6. With no match it stays 4, while the adapter's highlight is set
        // by key separately.
        if (!activity.categoryId.equals("0")) {
            adapter.selectByKey(activity.categoryId);
            for (int i = 0; i < activity.categories.size(); i++) {
                if (activity.categories.get(i).id.equals(activity.categoryId)) {
                    activity.selectedIndex = i;
                    break;
                }
            }
        } else {
            adapter.setSelectedPosition(4);
        }

        // For the default index 4 or any other API category this sets sortType to 0, before
        // loading starts.
        activity.updateSortType(activity.selectedIndex);
        activity.categoryProgress.setVisibility(View.GONE);
        activity.loadMovies();

        // The search listeners are attached here, so the search box has no editor or text
        // listeners until the first category list arrives.
        EditText edtSearch = activity.findViewById(R.id.edt_search);
        edtSearch.setOnEditorActionListener(new EditorActionListener(activity, 7));
        edtSearch.addTextChangedListener(new SearchWatcher(activity, 9));
    }

    /**
     * Maps the category at position to a sort type by its id: 01 to 04 give 1 to 4, and any other
     * id gives 0. position must be a valid index into categories.
     */
    public final void updateSortType(int position) {
        switch (categories.get(position).id) {
            case "01":
                this.sortType = 1;
                return;
            case "02":
                this.sortType = 2;
                return;
            case "03":
                this.sortType = 3;
                return;
            case "04":
                this.sortType = 4;
                return;
            default:
                this.sortType = 0;
                return;
        }
    }

    /**
     * A category marked locked, or one whose name AppUtils.isAdultContent accepts, is sent to the
     * PIN dialog with the current index. Any other category starts loading through a posted
     * SeriesRunnable.
     */
    public final void loadMovies() {
        CategoryItem category = categories.get(selectedIndex);
        if (!category.locked && !AppUtils.isAdultContent(category.name)) {
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, 1), 0);
        } else {
            DialogHelper.showPinDialog(this, this.selectedIndex, new SeriesCallback(this, 0));
        }
    }

    /**
     * Out-of-range positions are ignored. The old loader is cancelled and the list is cleared and
     * redrawn before the new load is posted, so the previous category's items leave the grid
     * before the new load is queued.
     */
    public final void selectCategory(int position) {
        if (position >= 0 && position < categories.size()) {
            selectedIndex = position;
            categoryId = categories.get(position).id;
            categoryAdapter.setSelectedPosition(position);
            if (dataLoader != null) dataLoader.cancel();
            isLoading = true;
            if (!seriesList.isEmpty()) seriesList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            // On phones a spinner replaces the grid and empty view during the load; TV boxes leave
            // these visibilities unchanged.
            if (!isTvBox) {
                loadingBar.setVisibility(View.VISIBLE);
                seriesRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            }
            updateSortType(position);
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesRunnable(this, 3), 0);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final void updateEmptyView() {
        if (!seriesList.isEmpty()) {
            seriesRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            seriesRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows in the layout.
            emptyLayout.removeAllViews();
            // With a null parent the row's XML layout params are dropped, and addView gives it the
            // FrameLayout's default params.
            View emptyView = ((LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        // Removing the clock task and the loading timeout stops them from running after the
        // activity is gone. The dialog is cancelled so its window does not outlive the activity.
        if (clockHandler != null && clockTask != null) clockHandler.removeCallbacks(clockTask);
        handler.removeCallbacks(loadingTimeout);
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses finish this screen and Home presses are consumed here; other keys use the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            com.bumptech.glide.d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
