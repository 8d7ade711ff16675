package lantevik.streambox.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.callbacks.DialogHelper;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.MovieUiCallback;
import app.ui.callbacks.MovieUiClickListener;
import app.ui.callbacks.MovieUiListener;
import app.ui.callbacks.MovieUiRequestCallback;

import config.AdConfig;

import display.ActivityInitializer;

import insets.InsetsHelper;


import theme.ThemeHelper;

/**
 * Home screen of the Movie UI theme: tiles for the content sections with per-section download
 * and reload; the tiles become usable once the screen finished loading. Live TV must be downloaded before EPG, catch-up, radio and multi-screen
 * open.
 */
public class MovieUiActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /** Account settings; the callbacks reach them as sharedPref and as prefs. */
    public SessionPrefs sharedPref;
    public SessionPrefs prefs;
    /** True until the first load of the screen finished. */
    public Boolean firstLoad = true;
    public ProgressDialog progressDialog;

    public TextView tvLiveDate, tvMoviesDate, tvSeriesDate;
    public ImageView ivLiveRenew, ivMoviesRenew, ivSeriesRenew;

    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    public final Handler liveHandler = handlerLive;
    public final Handler seriesHandler = handlerSeries;

    public ProgressBar progressBarLive, progressBarMovie, progressBarSeries;
    public ProgressBar liveProgress, seriesProgress;

    /** Counters of the progress animations. */
    public int progressStatusLive = 0, progressStatusMovie = 0, progressStatusSeries = 0;
    public int liveCount = 0, seriesCount = 0;

    public static void startLoading(MovieUiActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public static void finishLoading(MovieUiActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone
            }
        }
    }

    /** The screen finished loading: the spinner goes and the tiles take focus on a TV. */
    public static void continueLoading(MovieUiActivity activity) {
        activity.firstLoad = false;
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
        if (DeviceUtils.isTvBox(activity)) {
            activity.findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(3));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        sharedPref = new SessionPrefs(this, 2);
        prefs = sharedPref;
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvLiveDate = findViewById(R.id.tv_tv_auto_renew);
        tvMoviesDate = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesDate = findViewById(R.id.tv_series_auto_renew);
        ivLiveRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMoviesRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesRenew = findViewById(R.id.iv_series_auto_renew);

        progressBarLive = findViewById(R.id.pb_live_tv);
        progressBarMovie = findViewById(R.id.pb_movie);
        progressBarSeries = findViewById(R.id.pb_serials);
        liveProgress = progressBarLive;
        seriesProgress = progressBarSeries;

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        if (!sharedPref.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(sharedPref.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.select_live).setOnClickListener(new MovieUiClickListener(this, 0));
        findViewById(R.id.select_movie).setOnClickListener(new MovieUiClickListener(this, 1));
        findViewById(R.id.select_serials).setOnClickListener(new MovieUiClickListener(this, 2));
        findViewById(R.id.select_epg).setOnClickListener(new MovieUiClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new MovieUiClickListener(this, 4));
        findViewById(R.id.iv_notifications).setOnClickListener(new MovieUiClickListener(this, 5));
        findViewById(R.id.select_catch_up).setOnClickListener(new MovieUiClickListener(this, 6));
        findViewById(R.id.iv_radio).setOnClickListener(new MovieUiClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new MovieUiClickListener(this, 8));
        findViewById(R.id.iv_profile).setOnClickListener(new MovieUiClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MovieUiClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new MovieUiClickListener(this, 11));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(v -> reloadOrLoad("date_tv", 0));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(v -> reloadOrLoad("date_movies", 2));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(v -> reloadOrLoad("date_series", 3));

        updateDateStatus(sharedPref.getPref("date_tv").isEmpty(), "date_tv", true);
        updateDateStatus(sharedPref.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateStatus(sharedPref.getPref("date_series").isEmpty(), "date_series", true);

        continueLoading(this);

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 23));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /** A downloaded section asks before reloading; a missing one loads at once. */
    private void reloadOrLoad(String dateKey, int reloadType) {
        if (sharedPref.getPref(dateKey).isEmpty()) {
            new MovieUiCallback(this, reloadType).run();
        } else {
            DialogHelper.showReloadDialog(this, dateKey, new MovieUiCallback(this, reloadType));
        }
    }

    /** Live TV must be downloaded before the sections built on it open. */
    public final boolean isTvDataAvailable() {
        if (sharedPref.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(this, new MovieUiCallback(this, 0));
            return false;
        }
        return true;
    }

    /**
     * Shows whether one section's list was downloaded (name true means never) and, when update
     * is true, the overlays over the sections that need it.
     */
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        boolean missing = Boolean.TRUE.equals(name);
        switch (type) {
            case "date_tv":
                ivLiveRenew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvLiveDate.setText(missing ? "" : getString(R.string.last_updated) + " " + sharedPref.getPref("date_tv"));
                if (update) {
                    int visibility = missing ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                break;
            case "date_movies":
                ivMoviesRenew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvMoviesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + sharedPref.getPref("date_movies"));
                if (update) {
                    findViewById(R.id.vw_movie).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                ivSeriesRenew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + sharedPref.getPref("date_series"));
                if (update) {
                    findViewById(R.id.vw_serials).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public final void fetchLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarLive.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new MovieUiListener(this, 0), 0).execute();
    }

    public final void fetchMovies() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new MovieUiRequestCallback(this, 0), 1).execute();
    }

    public final void fetchSeries() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarSeries.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new MovieUiListener(this, 1), 2).execute();
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            AdConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
