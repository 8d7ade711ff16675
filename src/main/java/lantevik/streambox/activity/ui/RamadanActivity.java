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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.callbacks.DialogHelper;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import app.ui.callbacks.CallbackHub;
import app.handlers.ActivityTask2;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.MenuItemClickListener;
import app.ui.callbacks.RamadanCallback;
import app.ui.callbacks.RamadanLongClickListener;
import app.ui.callbacks.RamadanNavCallback;
import app.ui.callbacks.RamadanRequestCallback;

import app.ui.AppUtils;

import config.AdConfig;

import display.ActivityInitializer;

import insets.InsetsHelper;

import lantevik.streambox.utils.helper.DatabaseHelper;

import theme.ThemeHelper;

/**
 * Home screen of the Ramadan theme: tiles for live TV, movies, series and the other sections,
 * with a reload control per content type. A section whose list was never downloaded loads it
 * first; live TV must be loaded before EPG, catch-up, radio and multi-screen open.
 */
public class RamadanActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /** Account settings; the callbacks reach them as appData and as sharedPref. */
    public SessionPrefs appData;
    public SessionPrefs sharedPref;
    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;

    public TextView tvLiveCount, tvMoviesCount, tvSeriesCount;
    public TextView tvLiveDate, tvMoviesDate, tvSeriesDate;
    public ImageView ivLiveRenew, ivMoviesRenew, ivSeriesRenew;

    /** One handler per content type drives that type's progress animation. */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());

    public ProgressBar progressBarLive, progressBarMovie, progressBarSeries;

    /** Counters of the progress animations. */
    public int progressStatusLive = 0, progressStatusMovie = 0, progressStatusSeries = 0;

    public static void startLiveTvLoading(RamadanActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    public static void stopLiveTvLoading(RamadanActivity activity) {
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
        return R.layout.activity_themes_ramadan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(6));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        appData = new SessionPrefs(this, 2);
        sharedPref = appData;
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvLiveDate = findViewById(R.id.tv_tv_auto_renew);
        tvMoviesDate = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesDate = findViewById(R.id.tv_series_auto_renew);
        ivLiveRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMoviesRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesRenew = findViewById(R.id.iv_series_auto_renew);
        tvLiveCount = findViewById(R.id.tv_total_live);
        tvMoviesCount = findViewById(R.id.tv_total_movies);
        tvSeriesCount = findViewById(R.id.tv_total_serials);

        progressBarLive = findViewById(R.id.pb_live_tv);
        progressBarMovie = findViewById(R.id.pb_movie);
        progressBarSeries = findViewById(R.id.pb_serials);

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        TextView appDate = findViewById(R.id.iv_app_date);
        try {
            appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
            // the layout text stays
        }

        if (!appData.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(appData.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        findViewById(R.id.select_movie).setOnClickListener(new MenuItemClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new MenuItemClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new MenuItemClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new MenuItemClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new MenuItemClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new MenuItemClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new MenuItemClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new MenuItemClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new MenuItemClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new MenuItemClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new MenuItemClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new MenuItemClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MenuItemClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new MenuItemClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new MenuItemClickListener(this, 14));

        findViewById(R.id.select_live).setOnLongClickListener(new RamadanLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new RamadanLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new RamadanLongClickListener(this, 2));

        updateLoadStatus(appData.getPref("date_tv").isEmpty(), "date_tv", true);
        updateLoadStatus(appData.getPref("date_movies").isEmpty(), "date_movies", true);
        updateLoadStatus(appData.getPref("date_series").isEmpty(), "date_series", true);

        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 22), 600);

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 28));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Shows whether one section's list was downloaded (name true means never): the reload icon,
     * the last-update text and, when update is true, the overlays that block the sections
     * depending on it. The counts are refreshed each time.
     */
    public final void updateLoadStatus(Boolean name, String type, boolean update) {
        boolean missing = Boolean.TRUE.equals(name);
        switch (type) {
            case "date_tv":
                ivLiveRenew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvLiveDate.setText(missing ? "" : getString(R.string.last_updated) + " " + appData.getPref("date_tv"));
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
                tvMoviesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + appData.getPref("date_movies"));
                if (update) {
                    findViewById(R.id.vw_movie).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                ivSeriesRenew.setImageResource(missing ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesDate.setText(missing ? "" : getString(R.string.last_updated) + " " + appData.getPref("date_series"));
                if (update) {
                    findViewById(R.id.vw_serials).setVisibility(missing ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        new HomeStatsTask(this, 4).execute();
    }

    public final void checkLiveTV() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarLive.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new RamadanCallback(this, 0), 0).execute();
    }

    public final void checkMovie() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new RamadanRequestCallback(this, 0), 1).execute();
    }

    public final void checkSerials() {
        if (!NetworkUtils.isConnected(this)) {
            progressBarSeries.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new RamadanRequestCallback(this, 1), 2).execute();
    }

    /**
     * Live TV must be downloaded before the sections built on it open; otherwise the download is
     * offered and false returned.
     */
    public final boolean isConnectedHandleErr() {
        if (appData.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(this, new RamadanNavCallback(this, 1));
            return false;
        }
        return true;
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
