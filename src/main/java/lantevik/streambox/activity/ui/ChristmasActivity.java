package lantevik.streambox.activity.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.ChristmasDelayedAction;
import app.ui.callbacks.ChristmasLoadCallback;
import app.ui.callbacks.ChristmasLongClickListener;
import app.ui.callbacks.ChristmasNavClickListener;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.PlaylistAddCallback;

import callback.LoadCallback;

import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Home screen of the Christmas theme: the date, the totals of the lists and tiles for the
 * content sections, with a reload control per content type.
 */
public class ChristmasActivity extends ThemeHomeActivity {

    /** Account settings; the callbacks reach them as prefs and as settings. */
    public SessionPrefs prefs;
    /**
     * This holds the same object as prefs; both are assigned in bindScreen.
     */
    public SessionPrefs settings;

    /** The progress handlers, reached under the names each animation uses. */
    public final Handler liveHandler = handlerLive;
    /**
     * Superclass fields are initialised before these initialisers run, so these are the base
     * class's handlers under other names, not new ones.
     */
    public final Handler movieHandler = handlerMovie;
    public final Handler seriesHandler = handlerSeries;

    /** Progress bar per content type, reached under the names each animation uses. */
    public ProgressBar pbLive, pbSeries;
    /**
     * These alias the base progress bars and stay null until bindScreen assigns them.
     */
    public ProgressBar liveProgressBar, movieProgressBar, seriesProgressBar;

    /** Counters of the finishing animations (up to 100). */
    public int progressLive = 0, progressSeries = 0;
    /**
     * These counters are kept apart from the base class's progressStatus counters.
     */
    public int liveProgress = 0, movieProgress = 0, seriesProgress = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_christmas;
    }

    @Override
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new CallbackHub(0);
    }

    @Override
    protected final void bindScreen() {
        prefs = sharedPref;
        settings = prefs;
        // The database is opened here and closed by the base onDestroy.
        dbHelper = new DatabaseHelper(this);
        bindCounts();
        pbLive = progressBarLive;
        liveProgressBar = progressBarLive;
        movieProgressBar = progressBarMovie;
        pbSeries = progressBarSeries;
        seriesProgressBar = progressBarSeries;
        showAppDate();

        // Codes follow the CLICK_VIEWS order: the live tile gets 13, the movie tile 14, the series
        // tile 0, and the three reload controls 4, 5 and 6. All 15 views are covered, so
        // bindReloadClicks is not needed here.
        bindClicks(code -> new ChristmasNavClickListener(this, code), 13, 14, 0, 1, 2, 7, 8, 3, 9, 10, 12, 11, 4, 5, 6);
        bindLongClicks(code -> new ChristmasLongClickListener(this, code));
    }

    @Override
    protected final void onSectionsShown() {
        // This is deferred 600 ms on the main looper, so it runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDelayedAction(this, 0), 600);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 22);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Movies use PlaylistAddCallback. Live is 0 and series is 1 on ChristmasLoadCallback.
        return section == MOVIES ? new PlaylistAddCallback(this, 0) : new ChristmasLoadCallback(this, section == LIVE ? 0 : 1);
    }

    /**
     * Runs once the first frame is up: offers the periodic data update when one is due.
     */
    public final void onDelayedStart() {
        // The action is posted rather than run directly, so it waits for the current main-thread
        // message to finish.
        new Handler(Looper.getMainLooper()).post(new ChristmasDelayedAction(this, 1));
    }

    /** Shows the download state of a section; the counts are refreshed each time. */
    @Override
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        super.updateDateStatus(name, type, update);
        // The stats task also starts three times during onCreate, once for each date key.
        new HomeStatsTask(this, 0).execute();
    }

    /** Live TV must be downloaded before the sections built on it open. */
    public final boolean isDataReady() {
        // When live TV is missing, this returns false and the download dialog has already been
        // shown.
        return isLiveTvReady();
    }
}
