package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.IntFunction;

import app.callbacks.ActionCallback;
import app.callbacks.DialogHelper;
import app.callbacks.Logoutable;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;

import callback.LoadCallback;

import config.AdConfig;

import display.ActivityInitializer;

import insets.InsetsHelper;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LibraryActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;

import theme.ThemeHelper;

/**
 * Home screen of a theme: tiles for live TV, movies, series and the other sections, with a
 * download or reload control per content type. A section whose list was never downloaded loads
 * it first; live TV must be loaded before EPG, catch-up, radio and multi-screen open. Each theme
 * gives its layout, its own views and its callbacks.
 */
public abstract class ThemeHomeActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /** Content sections, numbered as {@link CategoryLoadTask} numbers its downloads. */
    public static final int LIVE = 0, MOVIES = 1, SERIES = 2;

    /** The setting that holds each section's last download date, by section. */
    public static final String[] DATE_KEYS = {"date_tv", "date_movies", "date_series"};

    /** The tiles and header buttons, in the order of the codes given to bindClicks. */
    private static final int[] CLICK_VIEWS = {
            R.id.select_live, R.id.select_movie, R.id.select_serials, R.id.select_epg,
            R.id.select_multiple_screen, R.id.select_catch_up, R.id.iv_radio, R.id.iv_notifications,
            R.id.iv_file_download, R.id.iv_profile, R.id.iv_settings, R.id.iv_profile_re,
            R.id.ll_tv_auto_renew, R.id.ll_movie_auto_renew, R.id.ll_series_auto_renew};

    /**
     * Created in onCreate before bindScreen; themes copy it into their own fields there.
     */
    public SessionPrefs sharedPref;
    /** Database of the screens that show the totals of the lists. */
    public DatabaseHelper dbHelper;
    /**
     * Created in onCreate; the show and hide helpers still check for null.
     */
    public ProgressDialog progressDialog;

    public TextView tvLiveCount, tvMoviesCount, tvSeriesCount;
    public TextView tvLiveDate, tvMoviesDate, tvSeriesDate;
    public ImageView ivLiveRenew, ivMoviesRenew, ivSeriesRenew;

    /** One handler per content type drives that type's progress animation. */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    /**
     * Each section has its own handler, so one section's animation never clears another's.
     */
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    /**
     * Found in onCreate before bindScreen, so the themes can alias them.
     */
    public ProgressBar progressBarLive, progressBarMovie, progressBarSeries;

    /** Counters of the progress animations. */
    public int progressStatusLive = 0, progressStatusMovie = 0, progressStatusSeries = 0;

    /**
     * The dialog is shown only for a live activity and only once; showing a dialog for a finishing
     * activity can fail to attach its window.
     */
    public static void showProgressDialog(ThemeHomeActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * This does nothing when no dialog is showing, so it may be called repeatedly.
     */
    public static void hideProgressDialog(ThemeHomeActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone
            }
        }
    }

    /** The listener that pads the screen's background by the window insets. */
    protected abstract OnApplyWindowInsetsListener insetsListener();

    /** Finds the screen's own views and wires the tiles, header buttons and reload controls. */
    protected abstract void bindScreen();

    /** Runs once the sections show their download state, before the back handling is added. */
    protected abstract void onSectionsShown();

    /** The handling of the back key on this screen. */
    protected abstract OnBackPressedCallback backCallback();

    /** The callback that follows the download of one section. */
    protected abstract LoadCallback loadCallback(int section);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Home screens always run in landscape; this is set before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), insetsListener());
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        sharedPref = new SessionPrefs(this, 2);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        // The shared views are found before bindScreen, because themes alias them there.
        tvLiveDate = findViewById(R.id.tv_tv_auto_renew);
        tvMoviesDate = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesDate = findViewById(R.id.tv_series_auto_renew);
        ivLiveRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMoviesRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesRenew = findViewById(R.id.iv_series_auto_renew);

        progressBarLive = findViewById(R.id.pb_live_tv);
        progressBarMovie = findViewById(R.id.pb_movie);
        progressBarSeries = findViewById(R.id.pb_serials);

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        if (!sharedPref.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit false hides radio; a null setting leaves it shown.
        if (Boolean.FALSE.equals(sharedPref.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // bindScreen runs after the settings and shared views exist and before the status loop,
        // whose overrides use what it sets up.
        bindScreen();
        findViewById(R.id.iv_favourite).setOnClickListener(v -> startActivity(new Intent(this, LibraryActivity.class).putExtra("library_mode", "favourite")));
        findViewById(R.id.iv_history).setOnClickListener(v -> startActivity(new Intent(this, LibraryActivity.class).putExtra("library_mode", "history")));

        // An empty stored date means the list was never downloaded. update is true, so the
        // overlays are set at start-up as well.
        for (String dateKey : DATE_KEYS) {
            updateDateStatus(sharedPref.getPref(dateKey).isEmpty(), dateKey, true);
        }

        // onSectionsShown runs after every section shows its state.
        onSectionsShown();

        // The back callback is tied to this activity's lifecycle and is removed when it is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback());

        // On a TV box the remote starts on the live tile.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /** Finds the views that show the totals of the lists. */
    protected final void bindCounts() {
        tvLiveCount = findViewById(R.id.tv_total_live);
        tvMoviesCount = findViewById(R.id.tv_total_movies);
        tvSeriesCount = findViewById(R.id.tv_total_serials);
    }

    /** Shows today's date in the header. */
    protected final void showAppDate() {
        TextView appDate = findViewById(R.id.iv_app_date);
        try {
            // The date shows day name, day of month, short month name and four-digit year, in the
            // device's default locale.
            appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
            // the layout text stays
        }
    }

    /**
     * Wires the tiles and header buttons to their sections and the reload controls; logout runs
     * once the user confirms it.
     */
    protected final void bindSectionClicks(Logoutable logout) {
        // A section with no stored date downloads instead of opening.
        findViewById(R.id.select_live).setOnClickListener(v -> {
            if (sharedPref.getPref("date_tv").isEmpty()) {
                fetchLiveTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class).putExtra("pageType", "online"));
            }
        });
        findViewById(R.id.select_movie).setOnClickListener(v -> {
            if (sharedPref.getPref("date_movies").isEmpty()) {
                fetchMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "online"));
            }
        });
        findViewById(R.id.select_serials).setOnClickListener(v -> {
            if (sharedPref.getPref("date_series").isEmpty()) {
                fetchSeries();
            } else {
                startActivity(new Intent(this, SeriesActivity.class));
            }
        });
        // These screens need live TV; without it nothing opens and the download is offered
        // instead.
        findViewById(R.id.select_epg).setOnClickListener(v -> openWithLive(CategoriesActivity.class));
        findViewById(R.id.select_multiple_screen).setOnClickListener(v -> openWithLive(MultipleScreenActivity.class));
        findViewById(R.id.select_catch_up).setOnClickListener(v -> openWithLive(CatchUpActivity.class));
        findViewById(R.id.iv_radio).setOnClickListener(v -> openWithLive(RadioActivity.class));
        findViewById(R.id.iv_notifications).setOnClickListener(v -> startActivity(new Intent(this, NotificationsActivity.class)));
        findViewById(R.id.iv_file_download).setOnClickListener(v -> startActivity(new Intent(this, DownloadActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        findViewById(R.id.iv_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        // Logout runs only once the dialog is confirmed.
        findViewById(R.id.iv_profile_re).setOnClickListener(v -> DialogHelper.showLogoutDialog(this, logout));
        bindReloadClicks();
    }

    /** Wires the reload controls: a downloaded section asks before reloading, a missing one loads at once. */
    protected final void bindReloadClicks() {
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(v -> reloadOrLoad("date_tv", this::fetchLiveTv));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(v -> reloadOrLoad("date_movies", this::fetchMovies));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(v -> reloadOrLoad("date_series", this::fetchSeries));
    }

    /**
     * Gives the tiles and header buttons, in the order of CLICK_VIEWS (live, movies, series, EPG,
     * multi-screen, catch-up, radio, notifications, downloads, profile, settings, logout and the
     * three reload controls), the listener the screen makes for each code.
     */
    protected final void bindClicks(IntFunction<View.OnClickListener> listener, int... codes) {
        // Fewer codes than views leave the remaining views unwired. More than 15 codes throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < codes.length; i++) {
            findViewById(CLICK_VIEWS[i]).setOnClickListener(listener.apply(codes[i]));
        }
    }

    /** Gives the live, movie and series tiles the long-click listener the screen makes for 0, 1 and 2. */
    protected final void bindLongClicks(IntFunction<View.OnLongClickListener> listener) {
        findViewById(R.id.select_live).setOnLongClickListener(listener.apply(0));
        findViewById(R.id.select_movie).setOnLongClickListener(listener.apply(1));
        findViewById(R.id.select_serials).setOnLongClickListener(listener.apply(2));
    }

    private void reloadOrLoad(String dateKey, ActionCallback load) {
        if (sharedPref.getPref(dateKey).isEmpty()) {
            load.run();
        } else {
            // The dialog receives the date key along with the load to run.
            DialogHelper.showReloadDialog(this, dateKey, load);
        }
    }

    private void openWithLive(Class<?> screen) {
        // isLiveTvReady has already shown the download dialog when this returns false.
        if (isLiveTvReady()) {
            startActivity(new Intent(this, screen));
        }
    }

    /**
     * Live TV must be downloaded before the sections built on it open; otherwise its download is
     * offered and false returned.
     */
    public final boolean isLiveTvReady() {
        if (sharedPref.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(this, this::fetchLiveTv);
            return false;
        }
        return true;
    }

    /**
     * Shows whether one section's list was downloaded (name true means never): the reload icon,
     * the last-update text and, when update is true, the overlays that block the sections
     * depending on it.
     */
    public void updateDateStatus(Boolean name, String type, boolean update) {
        // Only TRUE means missing; a null name counts as downloaded.
        boolean missing = Boolean.TRUE.equals(name);
        // A null type throws NullPointerException in the switch; unknown keys are ignored.
        switch (type) {
            case "date_tv":
                showDateStatus(LIVE, ivLiveRenew, tvLiveDate, missing, update);
                break;
            case "date_movies":
                showDateStatus(MOVIES, ivMoviesRenew, tvMoviesDate, missing, update);
                break;
            case "date_series":
                showDateStatus(SERIES, ivSeriesRenew, tvSeriesDate, missing, update);
                break;
            default:
                break;
        }
    }

    private void showDateStatus(int section, ImageView renew, TextView date, boolean missing, boolean update) {
        // A missing list shows the download icon; a downloaded one shows the reload icon.
        renew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
        // For example, a stored date d shows as the "last updated" string followed by a space and
        // d.
        date.setText(missing ? "" : getString(R.string.last_updated) + " " + sharedPref.getPref(DATE_KEYS[section]));
        // With update false, the overlays keep their current state.
        if (update) {
            setOverlays(section, missing ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the overlays over a section and the sections that depend on it. */
    public final void setOverlays(int section, int visibility) {
        // Live TV also blocks EPG, catch-up and multi-screen. Any value other than LIVE or MOVIES
        // is treated as series.
        switch (section) {
            case LIVE:
                findViewById(R.id.vw_live_tv).setVisibility(visibility);
                findViewById(R.id.vw_live_epg).setVisibility(visibility);
                findViewById(R.id.vw_catch_up).setVisibility(visibility);
                findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                break;
            case MOVIES:
                findViewById(R.id.vw_movie).setVisibility(visibility);
                break;
            default:
                findViewById(R.id.vw_serials).setVisibility(visibility);
                break;
        }
    }

    public final ProgressBar progressBar(int section) {
        // Any section other than 0 or 1 maps to series here and in the two getters below.
        return section == LIVE ? progressBarLive : section == MOVIES ? progressBarMovie : progressBarSeries;
    }

    public final Handler progressHandler(int section) {
        return section == LIVE ? handlerLive : section == MOVIES ? handlerMovie : handlerSeries;
    }

    public final int progressStatus(int section) {
        return section == LIVE ? progressStatusLive : section == MOVIES ? progressStatusMovie : progressStatusSeries;
    }

    /** Sets a section's progress counter and shows it on the section's bar. */
    public final void setProgressStatus(int section, int status) {
        switch (section) {
            case LIVE:
                progressStatusLive = status;
                break;
            case MOVIES:
                progressStatusMovie = status;
                break;
            default:
                progressStatusSeries = status;
                break;
        }
        // The new value is shown on the section's bar at once.
        progressBar(section).setProgress(status);
    }

    public final void fetchLiveTv() {
        fetch(LIVE);
    }

    public final void fetchMovies() {
        fetch(MOVIES);
    }

    public final void fetchSeries() {
        fetch(SERIES);
    }

    /** The names the Christmas and One UI callbacks call the downloads and the status by. */
    public final void loadLiveTv() {
        // These are the other names the theme callbacks use.
        fetchLiveTv();
    }

    public final void loadMovies() {
        fetchMovies();
    }

    public final void loadSeries() {
        fetchSeries();
    }

    public final void updateDateLabel(Boolean name, String type, boolean update) {
        updateDateStatus(name, type, update);
    }

    private void fetch(int section) {
        // Offline, the section's bar is hidden, a toast is shown and no download starts.
        if (!NetworkUtils.isConnected(this)) {
            progressBar(section).setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // The section number is passed as given; LIVE, MOVIES and SERIES match CategoryLoadTask's
        // numbering.
        new CategoryLoadTask(this, loadCallback(section), section).execute();
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            // The flag is cleared before recreate, so the new instance does not recreate again. A
            // null flag counts as false.
            AdConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // Themes that never open a database leave this null.
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception ignored) {
            // closing is best effort
        }
        super.onDestroy();
    }
}
