/*
 * Runs a landscape home screen with three content sections: live TV, movies and series. Whether a
 * section has data depends on a last-update date stored in SessionPrefs. onCreate binds the views
 * and wires click and long-click listeners by selector number. It then refreshes each section
 * through updateDateStatus and starts progress tasks on the main-looper handlers when AdConfig
 * sync flags read "1". updateDateStatus sets the icon, "last updated" text, overlay views and
 * shimmer from whether a date is stored, then starts a HomeStatsTask. The load methods check
 * connectivity before starting a CategoryLoadTask, and onResume either reapplies the date state or
 * recreates the activity when static AdConfig flags are set.
 */
package lantevik.streambox.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import app.ui.AppUtils;

import adcallbacks.RewardedLoadListener;
import ads.InterstitialLoadCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.BackPressCallback;
import app.ui.callbacks.HomeMenuClickListener;
import app.ui.callbacks.VUILongClickListener;
import app.ui.callbacks.VUIActionCallbacks;
import app.ui.callbacks.VUIProgressTask;
import app.ui.callbacks.VUILoadCallback;
import app.ui.callbacks.VUILoginCallback;
import app.ui.callbacks.HomeStatsTask;

import app.handlers.ActivityTask2;

import app.settings.SessionPrefs;

import app.callbacks.DialogHelper;

import theme.ThemeHelper;
import screen.ActivityInitializer;

import app.loader.CategoryLoadTask;
import app.loader.SeriesInfoTask;

import config.AdConfig;

import adloader.AdsLoader;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import dialog.DialogStyler;

import insets.ViewInsets;

import permission.PermissionManager;
import permission.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VUIActivity extends BaseActivity {

    public SessionPrefs settings;
    public ProgressDialog progressDialog;
    /**
     * All three handlers run on the main looper, so tasks posted to them run on the UI thread and
     * can touch views. Each section has its own handler so its progress task is posted
     * independently.
     */
    public final android.os.Handler handlerLive = new android.os.Handler(Looper.getMainLooper());
    public final android.os.Handler handlerMovie = new android.os.Handler(Looper.getMainLooper());
    public final android.os.Handler handlerSeries = new android.os.Handler(Looper.getMainLooper());
    /**
     * These per-section progress counters are set to 0 just before a progress task is posted. They
     * are public so other code holding this activity can reach them.
     */
    public int progressLive = 0;
    public int progressMovie = 0;
    public int progressSeries = 0;
    public TextView tvAutoRenewText, movieAutoRenewText, seriesAutoRenewText;
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    public PreferenceHelper appHelper;
    public DatabaseHelper dbHelper;
    public TextView tvSeriesCount, tvMoviesCount, tvLiveCount;
    public ShimmerEffects liveShimmer, movieShimmer, seriesShimmer;
    public ProgressBar pbLive, pbMovie, pbSeries;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_v_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // No setContentView is called here; the views looked up below come from the layout named
        // by getLayoutResourceId, so every findViewById must come after this call.
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(8));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        // settings must exist before the refresh calls and SessionPrefs lookups below, since
        // updateDateStatus reads it on every call.
        settings = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);
        appHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this, true);

        // The section views are cached in fields because updateDateStatus and the load methods use
        // them. They must be assigned before the first updateDateStatus call below, or that call
        // fails on a null view.
        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);

        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);

        tvSeriesCount = findViewById(R.id.tv_total_serials);
        tvMoviesCount = findViewById(R.id.tv_total_movies);
        tvLiveCount = findViewById(R.id.tv_total_live);

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        seriesShimmer = findViewById(R.id.shimmer_view_serials);

        pbLive = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSeries = findViewById(R.id.pb_serials);

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView date = findViewById(R.id.iv_app_date);
        // The pattern gives a short weekday, an unpadded day, a short month name and a four-digit
        // year in the default locale. Any failure is swallowed, leaving the view's layout text.
        try {
            date.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {}

        // Once hidden, the download icon cannot be clicked, even though a listener is still
        // attached to it below.
        if (!settings.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Only an explicit false hides the radio icon; a null result leaves it visible.
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }


        // Each HomeMenuClickListener gets this activity plus a selector number that picks its
        // action. The numbers do not follow screen order (select_live uses 13, select_serials uses
        // 0), so the action must be read from HomeMenuClickListener's switch.
        findViewById(R.id.iv_notifications).setOnClickListener(new HomeMenuClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new HomeMenuClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HomeMenuClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new HomeMenuClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new HomeMenuClickListener(this, 12));

        findViewById(R.id.select_live).setOnClickListener(new HomeMenuClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new HomeMenuClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new HomeMenuClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new HomeMenuClickListener(this, 8));

        // The three auto-renew rows use selectors 3, 4 and 5, one per section.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HomeMenuClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HomeMenuClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HomeMenuClickListener(this, 5));

        d_2.A(this);

        // Long-click selectors are a separate numbering from the click selectors above: 0 live, 1
        // movie, 2 series.
        findViewById(R.id.select_live).setOnLongClickListener(new VUILongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VUILongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VUILongClickListener(this, 2));

        // Refresh on UI Load
        updateDateStatus(DialogStyler.checkDate(settings, "date_tv"), "date_tv", true);
        // An empty stored date makes appear true, which gives the section the download icon and
        // visible overlays. Each of these three calls starts its own HomeStatsTask, so three run
        // at startup.
        updateDateStatus(settings.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateStatus(settings.getPref("date_series").isEmpty(), "date_series", true);


        // Only when online, a SeriesInfoTask is started with the server URL and a body built from
        // the decoded username and password. Its result goes to VUILoginCallback with selector 0.
        if (NetworkUtils.isConnected(this)){
            new SeriesInfoTask(new VUILoginCallback(this, 0),
                    settings.buildServerUrl(),
                    AppUtils.buildCredentialsBody(settings.getDecodedUsername(), settings.getDecodedPassword())
            ).execute();
        }

        // dataSynced is a static String flag. It is set to "0" before the work so the live
        // progress run starts once per flag set, even if onCreate runs again, for example after
        // recreate.
        if (AdConfig.dataSynced.equals("1")){
            try{
                AdConfig.dataSynced = "0";
                pbLive.setVisibility(View.VISIBLE);
                progressLive = 0;
                pbLive.setProgress(0);

                // These are the same four live overlays that updateDateStatus shows when appear is
                // true.
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The progress task starts 10 ms later on the main looper. progressLive is reset
                // to 0 first so the task counts from zero each time.
                handlerLive.postDelayed(new VUIProgressTask(this, 2), 10);
            }catch (Exception ignored){}
        }
        // The series flag gets the same one-shot handling: cleared first, then progress reset to 0
        // and VUIProgressTask selector 3 posted on handlerSeries.
        if (AdConfig.seriesSynced.equals("1")){
            try{
                AdConfig.seriesSynced = "0";
                pbSeries.setVisibility(View.VISIBLE);
                progressSeries = 0;
                pbSeries.setProgress(0);

                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                handlerSeries.postDelayed(new VUIProgressTask(this, 3), 10);
            }catch (Exception ignored){}
        }

        // This uses a fresh Handler rather than one of the fields, so ActivityTask2 selector 24
        // runs 600 ms later and nothing here keeps a reference to cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 24), 600);

        if (!DeviceUtils.isTvBox(this)) {
            new AdsLoader(this).showBanner();
            // The rewarded ad loads if any one of the five reward flags is set, so a single
            // enabled section is enough to trigger the load.
            if (AdConfig.isRewardLive || AdConfig.isRewardMovies || AdConfig.isRewardSeries || AdConfig.isRewardEpg || AdConfig.isRewardCatchUp){
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadListener());
            }
            if (Boolean.TRUE.equals(AdConfig.isInterstitialAd)){
                // The extras bundle sets "npa" to "1", which the AdMob adapter reads as a request
                // for non-personalized ads.
                InterstitialAd.load(
                        getApplicationContext(), AdConfig.interstitialAdId, new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, DialogStyler.bundleOf("npa", "1"))
                                .build(), new InterstitialLoadCallback()
                );
            }
        }

        // Greeting and expiry text are set only for a logged-in session. The expiry is an int
        // converted by FormatUtils using the pattern "MMMM dd, yyyy".
        if (settings.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(AppUtils.getGreeting(this) + " " + settings.getAnyName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " " + FormatUtils.convertIntToDate(settings.getExpiryDate(), "MMMM dd, yyyy"));
        }


        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        // Registering with this activity as lifecycle owner ties the back callback (selector 1) to
        // the activity, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        // TV boxes are navigated with a D-pad, so the live section gets the first focus.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

    }

    /**
     * appear is true when a section has no stored date; key selects the section. With autoRenew
     * true the overlays follow appear. For example, with appear false and shimmer enabled, the
     * repeat icon, "last updated" text and shimmer show while the overlays go GONE. An unknown key
     * changes no view but still starts HomeStatsTask.
     */
    public final void updateDateStatus(Boolean appear, String key, Boolean autoRenew) {
        switch (key) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(appear) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // When data exists, the text is the last_updated string followed by whatever
                // DialogStyler.appendValue adds from the stored date_tv value. When data is
                // missing, the text is cleared.
                tvAutoRenewText.setText(Boolean.TRUE.equals(appear) ? "" : DialogStyler.appendValue(settings, "date_tv", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(autoRenew)) {
                    // Live data covers four overlays, for live TV, EPG, catch-up and multiple
                    // screen, so all four toggle together.
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                }
                // Shimmer shows only when data exists and isShimmerHome is not explicitly false,
                // so a null setting counts as enabled.
                if (!Boolean.TRUE.equals(appear) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    liveShimmer.setVisibility(View.VISIBLE);
                } else {
                    liveShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(appear) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesAutoRenewText.setText(Boolean.TRUE.equals(appear) ? "" : DialogStyler.appendValue(settings, "date_series", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(autoRenew)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(appear) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    seriesShimmer.setVisibility(View.VISIBLE);
                } else {
                    seriesShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(appear) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieAutoRenewText.setText(Boolean.TRUE.equals(appear) ? "" : DialogStyler.appendValue(settings, "date_movies", new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(autoRenew)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(appear) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(appear) && !Boolean.FALSE.equals(settings.isShimmerHome())) {
                    movieShimmer.setVisibility(View.VISIBLE);
                } else {
                    movieShimmer.setVisibility(View.GONE);
                }
                break;
        }
        // Runs after every call whatever the key, so each refresh also triggers a stats update.
        new HomeStatsTask(this, 6).execute();
    }

    /**
     * When offline, this hides the live progress bar so it does not stay visible with no task
     * behind it, shows a toast and starts nothing. Otherwise it starts CategoryLoadTask type 0.
     */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(VUIActivity.this)){
            pbLive.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new VUILoadCallback(this, 0), 0).execute();
    }

    /**
     * Same offline handling for movies; when online it starts CategoryLoadTask type 1.
     */
    public final void loadMovies() {
        if (!NetworkUtils.isConnected(VUIActivity.this)){
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new VUILoginCallback(this, 1), 1).execute();
    }

    /**
     * Same offline handling for series; when online it starts CategoryLoadTask type 2.
     */
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(VUIActivity.this)){
            pbSeries.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new VUILoadCallback(this, 1), 2).execute();
    }

    /**
     * Returns true when a live date is stored. Otherwise it opens the download dialog with
     * VUIActionCallbacks selector 0 and returns false, so the caller stops its action.
     */
    public final boolean isTvDataLoaded() {
        if (!settings.getPref("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showDownloadDialog(this, new VUIActionCallbacks(this, 0));
        return false;
    }

    @Override
    public final void onDestroy() {
        // Any close failure is swallowed so super.onDestroy always runs.
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        // The flag is cleared before the refresh so it runs once per change. Here all three
        // sections, live included, are decided by an empty stored date.
        if (Boolean.TRUE.equals(AdConfig.settingsChanged)){
            AdConfig.settingsChanged = false;
            updateDateStatus(settings.getPref("date_tv").isEmpty(), "date_tv", true);
            updateDateStatus(settings.getPref("date_movies").isEmpty(), "date_movies", true);
            updateDateStatus(settings.getPref("date_series").isEmpty(), "date_series", true);
        }

        // The flag is cleared before recreate so the new instance's onResume does not recreate
        // again in a loop.
        if (Boolean.TRUE.equals(AdConfig.isRecreate)){
            AdConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Shows only when the activity is not finishing and the dialog is not already up, avoiding a
     * duplicate show or a window error on a closing activity.
     */
    public static void showProgressDialog(VUIActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
     * that case is ignored.
     */
    public static void hideProgressDialog(VUIActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public static final int DEFAULT_INDEX = 0;

}
