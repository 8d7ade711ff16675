/*
 * Shows the user's favourites or viewing history as three grids (live, movies, series) under a row
 * of four tabs that filter them. onCreate picks the mode from the "library_mode" intent extra,
 * sets the labels that depend on it, and builds one RecyclerView per column whose adapter is bound
 * to one of the three row lists. Each onResume calls refresh, which re-reads the DatabaseHelper
 * data for the mode and rebuilds those lists in place. It then updates the counts and labels and
 * calls selectTab to reapply the current tab's column visibility, span count and margins. refresh
 * needs the views that onCreate creates.
 */
package lantevik.streambox.activity;

import model.BannerItem;
import model.LiveItem;
import model.MovieBannerItem;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DataItem;
import adapter.LibraryAdapter;
import app.handlers.GridSpacingDecoration;
import app.handlers.InsetPaddingListener;
import app.handlers.LibraryClickListener;
import app.handlers.LibraryFocusListener;

import com.beeplayer.pro.R;

import connection.ConnectionCheckCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lantevik.streambox.utils.helper.DatabaseHelper;

import listener.TabClickListener;

import initializer.ActivityInitializer;

public class LibraryActivity extends BaseActivity {

    /**
     * Tab 0 is the "all content" tab, which shows every column at once.
     */
    public static final int DEFAULT_TAB = 0;

    public DatabaseHelper dataStore;
    /**
     * True for any mode other than "favourite", including when the extra is missing:
     * "favourite".equals(null) is false.
     */
    public boolean       historyMode;
    /**
     * When true, refresh reverses each list from the order DatabaseHelper returns. It also picks
     * which sort label the button shows.
     */
    public boolean       sortNewestFirst = true;
    /**
     * 0 shows all columns and 1 to 3 show the single column at index minus one. refresh reapplies
     * it, so it survives a reload.
     */
    public int           selectedTab = DEFAULT_TAB;

    /**
     * Holds the raw LiveItem objects in the same order as liveRows. refresh refills it together
     * with liveRows.
     */
    public final ArrayList liveItems   = new ArrayList<>();
    /**
     * Each row list is the same object handed to a column's adapter in onCreate. That is why
     * refresh clears and refills these lists rather than assigning new ones.
     */
    public final ArrayList       liveRows    = new ArrayList<>();
    public final ArrayList       movieRows   = new ArrayList<>();
    public final ArrayList       seriesRows  = new ArrayList<>();

    public TextView   sortButton;
    public TextView[] tabViews;

    /**
     * columnViews and columnLists run in parallel: index 0 is live, 1 is movies and 2 is series.
     * The matching tab in tabViews sits one position later.
     */
    public View[]          columnViews;
    public RecyclerView[]  columnLists;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_library;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View mainView = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new InsetPaddingListener(21));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        dataStore = new DatabaseHelper(this);

        String mode = getIntent().getStringExtra("library_mode");
        // For example, opening the screen with no extra, or with "history", gives historyMode true
        // and all the history labels below.
        historyMode = !"favourite".equals(mode);

        ((ImageView) findViewById(R.id.iv_destination)).setImageResource(
                historyMode ? R.drawable.ic_library_history : R.drawable.ic_library_heart);
        ((TextView) findViewById(R.id.tv_destination)).setText(
                historyMode ? R.string.library_history : R.string.library_my_favourite);
        ((TextView) findViewById(R.id.tv_note)).setText(
                historyMode ? R.string.library_history_note : R.string.library_favourite_note);
        ((TextView) findViewById(R.id.tv_heading)).setText(
                historyMode ? R.string.library_history_heading : R.string.library_favourite_heading);
        ((TextView) findViewById(R.id.tv_heading_desc)).setText(
                historyMode ? R.string.library_history_desc : R.string.library_favourite_desc);
        ((TextView) findViewById(R.id.tv_summary_end)).setText(
                historyMode ? R.string.library_history_summary_end : R.string.library_favourite_summary_end);

        sortButton = findViewById(R.id.btn_sort);
        sortButton.setOnClickListener(new LibraryClickListener(this, 0));
        findViewById(R.id.iv_back_page).setOnClickListener(new LibraryClickListener(this, 1));

        tabViews = new TextView[]{
                findViewById(R.id.nav_all),
                findViewById(R.id.nav_live),
                findViewById(R.id.nav_movies),
                findViewById(R.id.nav_series)
        };
        // Each tab's position is passed to its listener. selectTab uses the same numbering, where
        // 0 means all columns.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(new TabClickListener(i, 1, this));
        }
        View navContainer = findViewById(R.id.rl_nav);
        // A global listener on the decor view sees every focus move in the window, not only moves
        // inside navContainer.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                new LibraryFocusListener(this, navContainer));

        columnViews = new View[]{
                findViewById(R.id.col_live),
                findViewById(R.id.col_movies),
                findViewById(R.id.col_series)
        };

        int[] headerIcons  = {R.drawable.ic_library_tv, R.drawable.ic_library_film,
                R.drawable.ic_library_clapperboard};
        // Only the first title depends on the mode: "live" for history and "channels" for
        // favourites. refresh uses the same choice for tab 1's label.
        int[] headerTitles = {
                historyMode ? R.string.library_live : R.string.library_channels,
                R.string.library_movies,
                R.string.library_series
        };

        List liveRows = this.liveRows;
        List movieRows = this.movieRows;
        List seriesRows = this.seriesRows;
        // The list keeps the columns' order, so adapter i is bound to the very list that refresh
        // fills for column i.
        List sections = Arrays.asList(liveRows, movieRows, seriesRows);

        int gapH = getResources().getDimensionPixelSize(R.dimen.library_grid_gap_h);
        int gapV = getResources().getDimensionPixelSize(R.dimen.library_grid_gap_v);

        columnLists = new RecyclerView[columnViews.length];
        for (int i = 0; i < columnViews.length; i++) {
            ((ImageView) columnViews[i].findViewById(R.id.iv_col_icon)).setImageResource(headerIcons[i]);
            ((TextView)  columnViews[i].findViewById(R.id.tv_col_title)).setText(headerTitles[i]);

            RecyclerView grid = columnViews[i].findViewById(R.id.rv_col);
            // The grid container itself never takes focus, so key navigation lands on tabs or on
            // item views.
            grid.setFocusable(false);
            grid.setFocusableInTouchMode(false);

            // Starts at two spans for the all-content layout; selectTab switches to six when a
            // single column is shown.
            GridLayoutManager glm = new GridLayoutManager(this, 2);
            grid.setLayoutManager(glm);
            grid.addItemDecoration(new GridSpacingDecoration(gapH, gapV));

            LibraryAdapter adapter = new LibraryAdapter(this, (List) sections.get(i), new ConnectionCheckCallback(this, 22));
            grid.setAdapter(adapter);
            columnLists[i] = grid;
        }

        // Focus starts on the "all" tab, matching DEFAULT_TAB.
        tabViews[0].requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds from the database every time the screen returns to the foreground, so the lists
        // follow changes stored since the last visit.
        refresh();
    }

    public final void refresh() {
        // The mode selects between the recent_* and fav_* data for all three sections.
        String liveType   = historyMode ? "recent_live"   : "fav_live";
        String movieType  = historyMode ? "recent_movie"  : "fav_movie";
        String seriesType = historyMode ? "recent_series" : "fav_series";

        ArrayList<LiveItem>       liveList   = dataStore.getLiveData(liveType, true);
        ArrayList<BannerItem>       movieList  = dataStore.getMovieData(movieType, true);
        ArrayList<MovieBannerItem>    seriesList = dataStore.getSeriesData(seriesType, true);

        // Reversal happens before the rows are built, so the row lists, liveItems and the grids
        // all share one order.
        if (sortNewestFirst) {
            Collections.reverse(liveList);
            Collections.reverse(movieList);
            Collections.reverse(seriesList);
        }

        liveItems.clear();
        liveItems.addAll(liveList);

        liveRows.clear();
        for (LiveItem item : liveList) {
            // The first argument is 0, 1 or 2 for live, movie and series rows, matching the column
            // the row is placed in.
            DataItem    row = new DataItem(
                    0,
                    item.name,
                    item.streamIcon,
                    item
            );
            row.meta = item.info;
            row.typeLabel  = getString(R.string.library_type_live);
            // Rows are flagged as favourites only in favourite mode; history rows never are.
            row.favourite   = !historyMode;
            liveRows.add(row);
        }

        movieRows.clear();
        for (BannerItem item : movieList) {
            DataItem row = new DataItem(
                    1,
                    item.name,
                    item.cover,
                    item
            );
            String rating = item.rating;
            String ratingText = "";
            // For example, "7.5" is shown through library_rating, "0" or "-1" leave the text
            // empty, and "N/A" throws NumberFormatException and also leaves it empty.
            if (!TextUtils.isEmpty(rating)) {
                try {
                    if (!(Double.parseDouble(rating) <= 0)) {
                        ratingText = getString(R.string.library_rating, rating);
                    }
                } catch (NumberFormatException e) {
                    // not a number, no rating shown
                }
            }
            row.meta = ratingText;
            row.typeLabel = getString(R.string.library_type_movie);
            row.favourite = !historyMode;
            // Resume info is added only for movies in history mode that have stored seek data
            // under "movie_seek".
            if (historyMode && dataStore.hasSeekData("movie_seek", item.id, item.name)) {
                int progress = dataStore.getFullSeekData("movie_seek", item.id, item.name);
                long seekMs = dataStore.getSeekData("movie_seek", item.id, item.name);
                // The progress > 0 check also keeps the division below from dividing by zero. At
                // 100% nothing is left to resume, so no text is set.
                if (progress > 0 && progress < 100 && seekMs > 0) {
                    // remaining minutes estimated from the watched position and percentage
                    long remainingMin = seekMs * (100 - progress) / progress / 60000L;
                    // Worked numbers: seekMs 1,800,000 at 40% gives 1,800,000 × 60 / 40 / 60000 =
                    // 45 minutes. seekMs 3,600,000 at 25% gives 180 minutes, shown as 3 h 0 min.
                    String timeText = remainingMin >= 60
                            ? getString(R.string.library_hours_minutes,
                            (int) (remainingMin / 60),
                            (int) (remainingMin % 60))
                            : getString(R.string.library_minutes, (int) Math.max(1, remainingMin));
                    row.resumeText   = getString(R.string.library_resume_left, timeText);
                    row.progress   = progress;
                }
            }
            movieRows.add(row);
        }

        seriesRows.clear();
        for (MovieBannerItem item : seriesList) {
            DataItem    row  = new DataItem(
                    2,
                    item.name,
                    item.cover,
                    item
            );
            String      rating = item.rating;
            String ratingText = "";
            if (!TextUtils.isEmpty(rating)) {
                try {
                    if (!(Double.parseDouble(rating) <= 0)) {
                        ratingText = getString(R.string.library_rating, rating);
                    }
                } catch (NumberFormatException e) {
                    // not a number, no rating shown
                }
            }
            row.meta = ratingText;
            row.typeLabel  = getString(R.string.library_type_series);
            row.favourite   = !historyMode;
            seriesRows.add(row);
        }

        // The four labels cover both modes times both sort directions.
        sortButton.setText(historyMode
                ? (sortNewestFirst ? R.string.library_newest_first : R.string.library_oldest_first)
                : (sortNewestFirst ? R.string.library_recently_saved : R.string.library_oldest_saved));

        int liveCount   = liveRows.size();
        int movieCount  = movieRows.size();
        int seriesCount = seriesRows.size();
        int total       = liveCount + movieCount + seriesCount;

        tabViews[0].setText(getString(R.string.library_nav_item,
                getString(R.string.library_all_content), total));
        tabViews[1].setText(getString(R.string.library_nav_item,
                getString(historyMode ? R.string.library_live : R.string.library_channels), liveCount));
        tabViews[2].setText(getString(R.string.library_nav_item,
                getString(R.string.library_movies), movieCount));
        tabViews[3].setText(getString(R.string.library_nav_item,
                getString(R.string.library_series), seriesCount));

        ((TextView) findViewById(R.id.tv_summary)).setText(getString(
                historyMode ? R.string.library_history_summary : R.string.library_favourite_summary,
                total, columnViews.length));

        // Indexed like columnViews: live, movies, series.
        int[] counts = {liveCount, movieCount, seriesCount};
        for (int i = 0; i < columnViews.length; i++) {
            ((TextView) columnViews[i].findViewById(R.id.tv_col_count))
                    .setText(String.format(java.util.Locale.US, "%02d", counts[i]));
            // The per-column empty message appears only when that column has no rows.
            columnViews[i].findViewById(R.id.tv_col_empty)
                    .setVisibility(counts[i] == 0 ? View.VISIBLE : View.GONE);
            RecyclerView.Adapter<?> adapter = columnLists[i].getAdapter();
            if (adapter != null) {
                // A full notify is needed because the backing lists were cleared and refilled in
                // place, without per-item change events.
                adapter.notifyDataSetChanged();
            }
        }

        // Reapplies the stored tab so visibility and spans stay correct after the reload.
        selectTab(selectedTab);
    }

    public final void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = i == selectedTab;
            tabViews[i].setSelected(selected);
            tabViews[i].setTextColor(getColor(
                    selected ? R.color.white : R.color.bp_text_65));
            tabViews[i].setTypeface(Typeface.create(
                    selected ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
        }
        for (int i = 0; i < columnViews.length; i++) {
            // For example, tab 2 shows only column 1 (movies), while tab 0 shows all three.
            boolean showColumn = selectedTab == 0 || selectedTab == i + 1;
            columnViews[i].setVisibility(showColumn ? View.VISIBLE : View.GONE);
            GridLayoutManager glm = (GridLayoutManager) columnLists[i].getLayoutManager();
            // Two spans fit an item into each of three side-by-side columns. A lone column gets
            // six across.
            glm.setSpanCount(selectedTab == 0 ? 2 : 6);
            // Offsets are recomputed for the new span count without waiting for the next data
            // change.
            columnLists[i].invalidateItemDecorations();
        }
        // This pass reads the visibility set in the loop above, so it must run after it.
        int marginGap = getResources().getDimensionPixelSize(R.dimen.library_column_gap);
        // the first visible column starts without a gap
        boolean firstVisible = true;
        for (View col : columnViews) {
            if (col.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) col.getLayoutParams();
                // Only the first visible column, whichever it is, gets a zero start margin; every
                // later visible one gets library_column_gap.
                lp.setMarginStart(firstVisible ? 0 : marginGap);
                col.setLayoutParams(lp);
                firstVisible = false;
            }
        }
    }
}
