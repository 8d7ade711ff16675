package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

import java.util.Locale;

import app.callbacks.DialogHelper;
import app.handlers.ActivityTask2;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.OneUIActionCallbacks;
import app.ui.callbacks.OneUILoginCallback;
import app.ui.callbacks.OneUILongClickListener;
import app.ui.callbacks.OneUIProgressTask;
import app.ui.callbacks.OneUIStatusListener;

import auth.AccountInfo;
import auth.AuthHelper;
import auth.SessionStore;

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
import lantevik.streambox.utils.helper.DatabaseHelper;

import theme.ThemeHelper;

/**
 * Home screen of the One UI theme: a clock, the account's device details, and tiles for the
 * content sections with per-section download and reload; each running download spins its
 * section's reload icon.
 */
public class OneUIActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public SessionPrefs settings;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;

    public TextView tvLiveCount, tvMoviesCount, tvSeriesCount;
    public TextView tvLiveDate, tvMoviesDate, tvSeriesDate;
    public TextView tvTime;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    /** Icons spun while their section downloads. */
    public View liveLoader, movieLoader, seriesLoader;

    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());
    public final Handler handlerTime = new Handler(Looper.getMainLooper());
    public final Handler liveHandler = handlerLive;
    public final Handler seriesHandler = handlerSeries;

    public ProgressBar progressBarLive, progressBarMovie, progressBarSeries;
    public ProgressBar pbLive, pbMovie, pbSeries;
    public ProgressBar liveProgressBar, seriesProgressBar;

    public int progressStatusLive = 0, progressStatusMovie = 0, progressStatusSeries = 0;
    public int progressLive = 0, progressMovie = 0, progressSeries = 0;
    public int liveProgress = 0, seriesProgress = 0;

    public static void showProgressDialog(OneUIActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone
            }
        }
    }

    public final void dismissProgress() {
        hideProgressDialog();
    }

    /** Shows the progress dialog before a download starts. */
    public static void resetViews(OneUIActivity activity) {
        showProgressDialog(activity);
    }

    public static void startLoader(View loader) {
        if (loader == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loader.startAnimation(rotate);
    }

    public static void stopLoader(View loader) {
        if (loader != null) {
            loader.clearAnimation();
        }
    }

    public static void showRenewIcon(ImageView icon) {
        startLoader(icon);
    }

    public static void hideRenewIcon(ImageView icon) {
        stopLoader(icon);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(4));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        settings = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvLiveDate = findViewById(R.id.tv_tv_auto_renew);
        tvMoviesDate = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesDate = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        liveLoader = tvAutoRenewIcon;
        movieLoader = movieAutoRenewIcon;
        seriesLoader = seriesAutoRenewIcon;
        tvLiveCount = findViewById(R.id.tv_total_live);
        tvMoviesCount = findViewById(R.id.tv_total_movies);
        tvSeriesCount = findViewById(R.id.tv_total_serials);
        tvTime = findViewById(R.id.iv_app_date);

        progressBarLive = findViewById(R.id.pb_live_tv);
        progressBarMovie = findViewById(R.id.pb_movie);
        progressBarSeries = findViewById(R.id.pb_serials);
        pbLive = progressBarLive;
        pbMovie = progressBarMovie;
        pbSeries = progressBarSeries;
        liveProgressBar = progressBarLive;
        seriesProgressBar = progressBarSeries;

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        if (!settings.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.select_live).setOnClickListener(v -> {
            if (settings.getPref("date_tv").isEmpty()) {
                loadLiveTv();
            } else {
                startActivity(new Intent(this, LiveTvActivity.class).putExtra("pageType", "online"));
            }
        });
        findViewById(R.id.select_movie).setOnClickListener(v -> {
            if (settings.getPref("date_movies").isEmpty()) {
                loadMovies();
            } else {
                startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "online"));
            }
        });
        findViewById(R.id.select_serials).setOnClickListener(v -> {
            if (settings.getPref("date_series").isEmpty()) {
                loadSeries();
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
                DialogHelper.showLogoutDialog(this, new OneUIActionCallbacks(this, 0)));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(v -> reloadOrLoad("date_tv", 7));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(v -> reloadOrLoad("date_movies", 6));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(v -> reloadOrLoad("date_series", 4));

        findViewById(R.id.select_live).setOnLongClickListener(new OneUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new OneUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new OneUILongClickListener(this, 2));

        updateDateStatus(settings.getPref("date_tv").isEmpty(), "date_tv", true);
        updateDateStatus(settings.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateStatus(settings.getPref("date_series").isEmpty(), "date_series", true);

        showAccountInfo(SessionStore.getInstance(this).deviceInfo);
        AuthHelper.validateStatus(this, new OneUIActionCallbacks(this, 1));

        handlerTime.post(new OneUIProgressTask(this, 3));
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 20), 600);

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 26));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /** A downloaded section asks before reloading; a missing one loads at once. */
    private void reloadOrLoad(String dateKey, int reloadType) {
        if (settings.getPref(dateKey).isEmpty()) {
            new OneUIActionCallbacks(this, reloadType).run();
        } else {
            DialogHelper.showReloadDialog(this, dateKey, new OneUIActionCallbacks(this, reloadType));
        }
    }

    private void openWithLive(Class<?> screen) {
        if (settings.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(this, new OneUIActionCallbacks(this, 2));
            return;
        }
        startActivity(new Intent(this, screen));
    }

    /** Shows the device details of the account the status check returned. */
    public final void showAccountInfo(AccountInfo info) {
        TextView macView = findViewById(R.id.tv_account_mac);
        TextView keyView = findViewById(R.id.tv_account_key);
        String placeholder = getString(R.string.gg_account_placeholder);
        String mac = info != null ? info.mac : null;
        if (TextUtils.isEmpty(mac)) {
            mac = SessionStore.getInstance(this).deviceMac;
        }
        if (macView != null) {
            macView.setText(!TextUtils.isEmpty(mac) ? mac.toUpperCase(Locale.ROOT) : placeholder);
        }
        if (keyView != null) {
            String key = info != null ? info.key : null;
            keyView.setText(!TextUtils.isEmpty(key) ? key : placeholder);
        }
    }

    /**
     * Shows whether one section's list was downloaded (name true means never) and, when update
     * is true, the overlays over the sections that need it. The counts are refreshed each time.
     */
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        boolean missing = Boolean.TRUE.equals(name);
        switch (type) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvLiveDate.setText(missing ? "" : getString(R.string.last_updated) + " " + settings.getPref("date_tv"));
                if (update) {
                    int visibility = missing ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(visibility);
                    findViewById(R.id.vw_live_epg).setVisibility(visibility);
                    findViewById(R.id.vw_catch_up).setVisibility(visibility);
                    findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                }
                break;
            case "date_movies":
                movieAutoRenewIcon.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvMoviesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + settings.getPref("date_movies"));
                if (update) {
                    findViewById(R.id.vw_movie).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                seriesAutoRenewIcon.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + settings.getPref("date_series"));
                if (update) {
                    findViewById(R.id.vw_serials).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        new HomeStatsTask(this, 2).execute();
    }

    public final void updateDateLabel(Boolean name, String type, boolean update) {
        updateDateStatus(name, type, update);
    }

    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarLive.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new OneUIStatusListener(this, 1), 0).execute();
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new OneUILoginCallback(this, 0), 1).execute();
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarSeries.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new OneUIStatusListener(this, 0), 2).execute();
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
        handlerTime.removeCallbacksAndMessages(null);
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception ignored) {
            // closing is best effort
        }
        super.onDestroy();
    }
}
