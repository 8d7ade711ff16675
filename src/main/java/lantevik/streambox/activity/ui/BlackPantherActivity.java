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

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.callbacks.DialogHelper;
import app.handlers.ActivityTask2;
import app.handlers.InsetPaddingListener;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.callbacks.BlackPantherCallback;
import app.ui.callbacks.BlackPantherLoginCallback;
import app.ui.callbacks.BlackPantherLongClickListener;
import app.ui.callbacks.BlackPantherRequestCallback;

import config.AdConfig;

import display.ActivityInitializer;

import insets.InsetsHelper;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;

import theme.ThemeHelper;

/**
 * Home screen of the Black Panther theme: tiles for the content sections with per-section
 * download and reload. Live TV must be downloaded before EPG, catch-up, radio and multi-screen
 * open.
 */
public class BlackPantherActivity extends BaseActivity {

    public SessionPrefs sharedPref;
    public ProgressDialog progressDialog;

    public TextView tvLiveDate, tvMoviesDate, tvSeriesDate;
    public ImageView ivLiveRenew, ivMoviesRenew, ivSeriesRenew;

    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    public ProgressBar progressBarLive, progressBarMovie, progressBarSeries;

    /** Counters of the progress animations. */
    public int progressStatusLive = 0, progressStatusMovie = 0, progressStatusSeries = 0;

    public static void showProgressDialog(BlackPantherActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public static void hideProgressDialog(BlackPantherActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone
            }
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(29));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        sharedPref = new SessionPrefs(this, 2);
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

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        if (!sharedPref.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(sharedPref.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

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
        findViewById(R.id.select_epg).setOnClickListener(v -> openWithLive(CategoriesActivity.class));
        findViewById(R.id.select_multiple_screen).setOnClickListener(v -> openWithLive(MultipleScreenActivity.class));
        findViewById(R.id.select_catch_up).setOnClickListener(v -> openWithLive(CatchUpActivity.class));
        findViewById(R.id.iv_radio).setOnClickListener(v -> openWithLive(RadioActivity.class));
        findViewById(R.id.iv_notifications).setOnClickListener(v -> startActivity(new Intent(this, NotificationsActivity.class)));
        findViewById(R.id.iv_file_download).setOnClickListener(v -> startActivity(new Intent(this, DownloadActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        findViewById(R.id.iv_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.iv_profile_re).setOnClickListener(v ->
                DialogHelper.showLogoutDialog(this, new BlackPantherCallback(this, 0)));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(v -> reloadOrLoad("date_tv", 1));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(v -> reloadOrLoad("date_movies", 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(v -> reloadOrLoad("date_series", 3));

        findViewById(R.id.select_live).setOnLongClickListener(new BlackPantherLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new BlackPantherLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new BlackPantherLongClickListener(this, 2));

        updateDateStatus(sharedPref.getPref("date_tv").isEmpty(), "date_tv", true);
        updateDateStatus(sharedPref.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateStatus(sharedPref.getPref("date_series").isEmpty(), "date_series", true);

        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 17), 600);

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 21));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /** A downloaded section asks before reloading; a missing one loads at once. */
    private void reloadOrLoad(String dateKey, int reloadType) {
        if (sharedPref.getPref(dateKey).isEmpty()) {
            new BlackPantherCallback(this, reloadType).run();
        } else {
            DialogHelper.showReloadDialog(this, dateKey, new BlackPantherCallback(this, reloadType));
        }
    }

    private void openWithLive(Class<?> screen) {
        if (sharedPref.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(this, new BlackPantherCallback(this, 2));
            return;
        }
        startActivity(new Intent(this, screen));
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
        new CategoryLoadTask(this, new BlackPantherRequestCallback(this, 0), 0).execute();
    }

    public final void fetchMovies() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new BlackPantherLoginCallback(this, 0), 1).execute();
    }

    public final void fetchSeries() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarSeries.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new BlackPantherRequestCallback(this, 1), 2).execute();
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
