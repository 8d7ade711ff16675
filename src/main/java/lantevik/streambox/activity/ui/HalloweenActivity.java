/*
 * Drives a landscape home screen with three content sections: live TV, movies and series. onCreate
 * wires views, click codes, section status and ads, and may start progress animations that other
 * classes set up through AdConfig flags. updateStatus switches each section between a "needs
 * download" look and a "last updated" look, driven by whether its stored date preference is empty.
 * The refresh methods start a CategoryLoadTask per section, or stop early when offline. The public
 * fields are shared with the callback and runnable classes, which receive this activity in their
 * constructors.
 */
package lantevik.streambox.activity.ui;

import android.app.Activity;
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
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.ui.AppUtils;

import adcallbacks.InterstitialLoadListener;
import adcallbacks.RewardedLoadListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import theme.ThemeHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.settings.SessionPrefs;

import adloader.AdsLoader;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import dialog.DialogStyler;

import app.handlers.ActivityTask2;

import insets.InsetsHelper;

import actions.RefreshCallback;
import actions.DataCallback;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.HalloweenClickHandler;
import app.ui.callbacks.HalloweenNavCallback;
import app.ui.callbacks.HalloweenLongClickListener;
import app.ui.callbacks.HalloweenProgressRunnable;

import app.callbacks.DialogHelper;

import app.loader.CategoryLoadTask;
import app.loader.SeriesInfoTask;

import display.ActivityInitializer;

import permission.PermissionManager;
import permission.PermissionCallback;

import config.AdConfig;

/** @noinspection AlibabaSwitchStatement, AlibabaAvoidManuallyCreateThread */
public class HalloweenActivity extends BaseActivity {

    /**
     * Session preferences created in onCreate; their date_tv, date_movies and date_series values
     * decide each section's state.
     */
    public SessionPrefs appData;
    public DatabaseHelper dbHelper;
    public PreferenceHelper preferenceHelper;
    /**
     * Created in onCreate, so the static show and dismiss helpers check for null before using it.
     */
    public ProgressDialog loadingDialog;

    public TextView txt_tv_auto_renew;
    public TextView txt_movie_auto_renew;
    public TextView txt_series_auto_renew;
    public ImageView iv_tv_auto_renew;
    public ImageView iv_movie_auto_renew;
    public ImageView iv_series_auto_renew;
    public TextView tvSeriesCount;
    public TextView tvMoviesCount;
    public TextView tvLiveCount;

    public ProgressBar pbLiveTv;
    public ProgressBar pbMovie;
    public ProgressBar pbSerials;
    public ShimmerEffects shimmer_view_live;
    public ShimmerEffects shimmer_view_movie;
    public ShimmerEffects shimmer_view_serials;

    /**
     * Each section has its own main-looper handler, so its progress runnable can be posted on its
     * own, separate from the other sections.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters for the three bars; onCreate resets a counter to 0 right before posting
     * that section's runnable.
     */
    public int liveProgress = 0, moviesProgress = 0, serialsProgress = 0;

    /**
     * Static so callbacks holding only the activity can call it; it acts only when the dialog
     * exists and is showing.
     */
    public static void dismissProgressDialog(HalloweenActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            try {
                // Dialog dismiss can throw IllegalArgumentException when the window is no longer
                // attached; that case is swallowed so teardown does not crash.
                activity.loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {}
        }
    }

    public static void showProgressDialog(HalloweenActivity activity) {
        // Skips a finishing activity, a null dialog or one already showing, so repeated calls
        // never stack a second show.
        if (!activity.isFinishing() && activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_halloween;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the activity is laid out in landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(2));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));
        appData = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);
        preferenceHelper = new PreferenceHelper(this);
        loadingDialog = new ProgressDialog(this, Boolean.TRUE);

        txt_tv_auto_renew = findViewById(R.id.tv_tv_auto_renew);
        txt_movie_auto_renew = findViewById(R.id.tv_movie_auto_renew);
        txt_series_auto_renew = findViewById(R.id.tv_series_auto_renew);
        iv_tv_auto_renew = findViewById(R.id.iv_tv_auto_renew);
        iv_movie_auto_renew = findViewById(R.id.iv_movie_auto_renew);
        iv_series_auto_renew = findViewById(R.id.iv_series_auto_renew);

        tvSeriesCount = findViewById(R.id.tv_total_serials);
        tvMoviesCount = findViewById(R.id.tv_total_movies);
        tvLiveCount = findViewById(R.id.tv_total_live);
        shimmer_view_live = findViewById(R.id.shimmer_view_live);
        shimmer_view_movie = findViewById(R.id.shimmer_view_movie);
        shimmer_view_serials = findViewById(R.id.shimmer_view_serials);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView app_date = findViewById(R.id.iv_app_date);
        try {
            // Formats the current time in the default locale as weekday, day, short month and
            // year; any failure leaves the view's default text.
            String currentDate = new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime());
            app_date.setText(currentDate);
        }catch (Exception ignored){}

        if(!appData.isDownloadEnabled()){
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // The radio icon is hidden only when the flag is exactly FALSE; a null result leaves it
        // visible.
        if(Boolean.FALSE.equals(appData.isRadioEnabled())){
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // All fifteen views share one handler class and differ only by the integer code; codes 0
        // through 14 are each used once, so a new code must not reuse an existing one.
        findViewById(R.id.iv_notifications).setOnClickListener(new HalloweenClickHandler(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new HalloweenClickHandler(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new HalloweenClickHandler(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HalloweenClickHandler(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new HalloweenClickHandler(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new HalloweenClickHandler(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new HalloweenClickHandler(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new HalloweenClickHandler(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new HalloweenClickHandler(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HalloweenClickHandler(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new HalloweenClickHandler(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new HalloweenClickHandler(this, 9));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HalloweenClickHandler(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HalloweenClickHandler(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HalloweenClickHandler(this, 6));
        com.bumptech.glide.d_2.A(this);

        // Long-click codes 0, 1 and 2 map to live, movies and series in that order, unlike the
        // click codes for the same tiles.
        findViewById(R.id.select_live).setOnLongClickListener(new HalloweenLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HalloweenLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HalloweenLongClickListener(this, 2));

        // Live TV status comes from DialogStyler.checkDate, while movies and series are treated as
        // missing when their date preference is empty; each call also starts a HomeStatsTask, so
        // three run here.
        updateStatus(DialogStyler.checkDate(appData, "date_tv"), "date_tv", Boolean.TRUE);
        updateStatus(appData.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateStatus(appData.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // Series info is requested only when online; the body carries the decoded username and
        // password, sent to the URL built from session data.
        if (NetworkUtils.isConnected(this)) {
            SeriesInfoTask loadSeriesInfo = new SeriesInfoTask(
                    new DataCallback(this, 0),
                    appData.buildServerUrl(),
                    AppUtils.buildCredentialsBody(appData.getDecodedUsername(), appData.getDecodedPassword()));
            loadSeriesInfo.execute();
        }
        // The flag is reset to "0" before anything else, so the live progress animation runs once
        // per sync even if the activity is created again.
        if(AdConfig.dataSynced.equals("1")){
            try {
                AdConfig.dataSynced = "0";
                pbLiveTv.setVisibility(View.VISIBLE);
                liveProgress = 0;
                pbLiveTv.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The 10 ms delay lets the progress bar, just made visible and reset to 0, be
                // shown before runnable code 2 starts updating it.
                liveHandler.postDelayed(new HalloweenProgressRunnable(this, 2), 10);
            }catch (Exception ignored){}
        }
        // Same one-shot pattern as live TV, but only the series overlay is shown, and the runnable
        // uses code 3 on serialsHandler.
        if(AdConfig.seriesSynced.equals("1")){
            try {
                AdConfig.seriesSynced = "0";
                pbSerials.setVisibility(View.VISIBLE);
                serialsProgress = 0;
                pbSerials.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new HalloweenProgressRunnable(this, 3), 10);
            }catch (Exception ignored){}
        }

        // A separate main-looper handler runs task code 19 about 600 ms after creation, after the
        // setup above has been queued.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 19), 600);

        // Ads are set up only on devices that are not TV boxes; on TV boxes no banner, rewarded or
        // interstitial ad is loaded here.
        if (!DeviceUtils.isTvBox(this)) {
            AdsLoader adManager = new AdsLoader((Activity) HalloweenActivity.this);
            adManager.showBanner();

            // The rewarded ad is preloaded if any one of the five section reward flags is true;
            // with all five false, nothing is requested.
            if (AdConfig.isRewardAdLive || AdConfig.isRewardAdMovies || AdConfig.isRewardAdSeries
                    || AdConfig.isRewardAdEpg || AdConfig.isRewardAdCatchUp) {
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdId,
                        new AdRequest.Builder().build(),
                        new RewardedLoadListener());
            }

            if (Boolean.TRUE.equals(AdConfig.isInterstitialAd)) {
                // The interstitial request adds a network extras bundle for the AdMob adapter,
                // with key "npa" set to "1".
                Bundle bundle = DialogStyler.bundleOf("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
                InterstitialAd.load(getApplicationContext(), AdConfig.interstitialAdId, adRequest, new InterstitialLoadListener());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Registering with this activity as lifecycle owner removes the back-press callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 25));

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile gets initial focus, so D-pad navigation has a starting
            // point.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * name is true when the section has no stored date; update controls only the overlay views,
     * while icon, text and shimmer are always set. Example: empty date_movies gives name true, so
     * the download icon is shown, the text is "", vw_movie is visible when update is TRUE, and
     * shimmer_view_movie is hidden.
     */
    public final void updateStatus(
            Boolean name,
            String TYPE,
            Boolean update
    ) {
        String it = TYPE;
        switch (it) {
            case "date_tv":
                // Boolean.TRUE.equals treats a null name as false, so null shows the repeat icon
                // and the last-updated text.
                iv_tv_auto_renew.setImageResource(Boolean.TRUE.equals(name) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // When data exists, the label is the last_updated string with the stored date_tv
                // value appended by DialogStyler.appendValue.
                txt_tv_auto_renew.setText(Boolean.TRUE.equals(name) ? "" : DialogStyler.appendValue(appData, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if(Boolean.TRUE.equals(update)){
                    // The live date also controls the EPG, catch-up and multi-screen overlays,
                    // since those features depend on live TV data.
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                }
                // Shimmer shows only when data exists and the shimmer setting is not FALSE; a null
                // setting still shows it.
                if(Boolean.TRUE.equals(name) || Boolean.FALSE.equals(appData.isShimmerHome())) {
                    shimmer_view_live.setVisibility(View.GONE);
                }else{
                    shimmer_view_live.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                iv_movie_auto_renew.setImageResource(Boolean.TRUE.equals(name) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                txt_movie_auto_renew.setText(Boolean.TRUE.equals(name) ? "" : DialogStyler.appendValue(appData, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if(Boolean.TRUE.equals(update)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(name) || Boolean.FALSE.equals(appData.isShimmerHome())) {
                    shimmer_view_movie.setVisibility(View.GONE);
                }else{
                    shimmer_view_movie.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                iv_series_auto_renew.setImageResource(Boolean.TRUE.equals(name) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                txt_series_auto_renew.setText(Boolean.TRUE.equals(name) ? "" : DialogStyler.appendValue(appData, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if(Boolean.TRUE.equals(update)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(name) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(name) || Boolean.FALSE.equals(appData.isShimmerHome())) {
                    shimmer_view_serials.setVisibility(View.GONE);
                }else{
                    shimmer_view_serials.setVisibility(View.VISIBLE);
                }
                break;
            // An unknown type changes no views, but the stats task below still runs.
            default:
                break;
        }
        // Runs after every status change, for any type, so the home counts are reloaded each time.
        new HomeStatsTask(this, 1).execute();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the refresh, so later resumes skip it until the flag is set
        // to TRUE again.
        if (Boolean.TRUE.equals(AdConfig.settingsChanged)) {
            AdConfig.settingsChanged = Boolean.FALSE;
            updateStatus(appData.getPref("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateStatus(appData.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateStatus(appData.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);
        }
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            // Clearing the flag before recreate() stops the new instance's onResume from
            // recreating again in a loop.
            AdConfig.isRecreate = Boolean.FALSE;
            recreate();
        }
        // super.onResume runs last, even after recreate() has been requested.
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            if (dbHelper != null) {
                // Closes the database helper opened in onCreate; close errors are ignored so
                // super.onDestroy always runs.
                dbHelper.close();
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    public final void refreshLiveTv() {
        // When offline, the live progress bar is hidden so it does not stay on screen, a toast
        // explains why, and no task starts.
        if (!NetworkUtils.isConnected(HalloweenActivity.this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(HalloweenActivity.this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        // Section code 0 selects live TV in CategoryLoadTask; movies use 1 and series 2.
        CategoryLoadTask loadTask = new CategoryLoadTask(HalloweenActivity.this, new RefreshCallback(this, 0), 0);
        loadTask.execute();
    }

    /**
     * Movies use DataCallback, while live and series use RefreshCallback. The offline handling is
     * the same as in refreshLiveTv.
     */
    public final void refreshMovies() {
        if (!NetworkUtils.isConnected(HalloweenActivity.this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(HalloweenActivity.this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        // Section code 1 loads movies.
        CategoryLoadTask loadTask = new CategoryLoadTask(HalloweenActivity.this, new DataCallback(this, 1), 1);
        loadTask.execute();
    }

    public final void refreshSerials() {
        if (!NetworkUtils.isConnected(HalloweenActivity.this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(HalloweenActivity.this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        // Section code 2 loads series, with RefreshCallback code 1, the same callback class as
        // live TV.
        CategoryLoadTask loadTask = new CategoryLoadTask(HalloweenActivity.this, new RefreshCallback(this, 1), 2);
        loadTask.execute();
    }

    // Live TV data must be loaded before the sections can be opened
    public final boolean isDataLoaded(){
        // Only the live TV date is checked; empty movie or series dates do not block. When data is
        // missing, the download dialog gets a HalloweenNavCallback with code 1.
        if(appData.getPref("date_tv").isEmpty()){
            DialogHelper.showDownloadDialog(this, new HalloweenNavCallback(this, 1));
            return false;
        }
        return true;
    }
}
