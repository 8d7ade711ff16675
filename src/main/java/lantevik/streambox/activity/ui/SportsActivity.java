/*
 * Drives a landscape home screen with live TV, movie and series sections. onCreate binds the
 * views, wires click and long-click listeners, sets each section's look from its stored date
 * preference, starts network tasks when online, and loads ads on devices that are not TV boxes.
 * updateDateStatus is the shared step that switches a section between its never-downloaded look
 * and its last-updated look, and it starts a HomeStatsTask on every call. The fetch methods check
 * connectivity and then start one CategoryLoadTask per section. One-shot requests arrive through
 * static AdConfig flags, and each flag is cleared when it is read so it acts only once.
 */
package lantevik.streambox.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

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
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;

import app.ui.AppUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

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
import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import dialog.DialogStyler;

import display.ActivityInitializer;

import app.handlers.ActivityTask2;
import app.handlers.LoadTask;

import androidx.core.view.ViewCompat;

import app.ui.callbacks.BackPressCallback;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.SportsClickListener;
import app.ui.callbacks.SportsDateLongClickListener;
import app.ui.callbacks.SportsLogoutCallback;
import app.ui.callbacks.SportsProgressRunnable;
import app.ui.callbacks.SportsRequestCallback;
import app.ui.callbacks.SportsUiListener;

import config.AdConfig;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.callbacks.DialogHelper;

import app.loader.CategoryLoadTask;
import app.loader.SeriesInfoTask;

public class SportsActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Closed in onDestroy; any close failure is swallowed so super.onDestroy still runs.
     */
    public DatabaseHelper dbHelper;
    public PreferenceHelper userSession;
    public SessionPrefs prefs;
    public ProgressDialog progressDialog;
    public TextView tvAutoRenewText;
    public TextView movieAutoRenewText;
    public TextView seriesAutoRenewText;
    public ImageView tvAutoRenewIcon;
    public ImageView movieAutoRenewIcon;
    public ImageView seriesAutoRenewIcon;
    public TextView tvLiveCount;
    public TextView tvMoviesCount;
    public TextView tvSeriesCount;
    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public ShimmerEffects seriesShimmer;
    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar seriesProgress;
    /**
     * One main-looper handler per section, so the posted progress runnables run on the UI thread
     * and can touch the bars.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-section counters, each reset to 0 together with its progress bar before that section's
     * runnable is posted.
     */
    public int liveCount = 0;
    public int movieCount = 0;
    public int seriesCount = 0;

    @Override
    public final int getLayoutResourceId() {
        // Layout that BaseActivity inflates; onCreate looks up views only after super.onCreate has
        // run.
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the layout is built in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        View rootView = findViewById(R.id.theme_ui);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new CallbackHub(7));

        ActivityInitializer.applyWindowFlags(this);
        ActivityInitializer.applySystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        // Read throughout the screen: feature visibility, stored dates, server URL and
        // credentials.
        this.prefs = new SessionPrefs(this, 2);
        this.dbHelper = new DatabaseHelper(this);
        this.userSession = new PreferenceHelper(this);
        this.progressDialog = new ProgressDialog(this, true);

        this.tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        this.movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        this.seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        this.tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        this.movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        this.seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        this.tvSeriesCount = findViewById(R.id.tv_total_serials);
        this.tvMoviesCount = findViewById(R.id.tv_total_movies);
        this.tvLiveCount = findViewById(R.id.tv_total_live);
        this.liveShimmer = findViewById(R.id.shimmer_view_live);
        this.movieShimmer = findViewById(R.id.shimmer_view_movie);
        this.seriesShimmer = findViewById(R.id.shimmer_view_serials);
        this.liveProgress = findViewById(R.id.pb_live_tv);
        this.movieProgress = findViewById(R.id.pb_movie);
        this.seriesProgress = findViewById(R.id.pb_serials);

        ImageView wifiIcon = findViewById(R.id.iv_wifi);
        AppUtils.setNetworkIcon(wifiIcon, this);
        TextView currentDate = findViewById(R.id.iv_app_date);
        // The pattern gives an abbreviated weekday, the day without a leading zero, an abbreviated
        // month and a four-digit year, in the default locale; if formatting fails, the label keeps
        // its layout text.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String date = simpleDateFormat.format(Calendar.getInstance().getTime());
            currentDate.setText(date);
        } catch (Exception ignored) {
        }
        // The download icon is hidden when downloads are off, but its click listener is still
        // attached below.
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit FALSE hides the radio icon; a null result leaves it visible.
        if (FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Every tap target uses the same listener class, given this activity and a distinct
        // integer.
        View iconNotifications = findViewById(R.id.iv_notifications);
        iconNotifications.setOnClickListener(new SportsClickListener(this, 4));
        View iconDownloads = findViewById(R.id.iv_file_download);
        iconDownloads.setOnClickListener(new SportsClickListener(this, 9));
        View iconProfile = findViewById(R.id.iv_profile);
        iconProfile.setOnClickListener(new SportsClickListener(this, 10));
        View iconProfileRe = findViewById(R.id.iv_profile_re);
        iconProfileRe.setOnClickListener(new SportsClickListener(this, 11));
        View iconSettings = findViewById(R.id.iv_settings);
        iconSettings.setOnClickListener(new SportsClickListener(this, 12));
        View selectLive = findViewById(R.id.select_live);
        selectLive.setOnClickListener(new SportsClickListener(this, 13));
        View selectMovie = findViewById(R.id.select_movie);
        selectMovie.setOnClickListener(new SportsClickListener(this, 14));
        View selectSerials = findViewById(R.id.select_serials);
        selectSerials.setOnClickListener(new SportsClickListener(this, 0));
        View selectEpg = findViewById(R.id.select_epg);
        selectEpg.setOnClickListener(new SportsClickListener(this, 1));
        View selectMultiScreen = findViewById(R.id.select_multiple_screen);
        selectMultiScreen.setOnClickListener(new SportsClickListener(this, 2));
        View selectCatchUp = findViewById(R.id.select_catch_up);
        selectCatchUp.setOnClickListener(new SportsClickListener(this, 7));
        View iconRadio = findViewById(R.id.iv_radio);
        iconRadio.setOnClickListener(new SportsClickListener(this, 8));
        View llTvAutoRenew = findViewById(R.id.ll_tv_auto_renew);
        llTvAutoRenew.setOnClickListener(new SportsClickListener(this, 3));
        View llMovieAutoRenew = findViewById(R.id.ll_movie_auto_renew);
        llMovieAutoRenew.setOnClickListener(new SportsClickListener(this, 5));
        View llSeriesAutoRenew = findViewById(R.id.ll_series_auto_renew);
        llSeriesAutoRenew.setOnClickListener(new SportsClickListener(this, 6));

        com.bumptech.glide.d_2.A(this);

        // The three section tiles also get long-click listeners, numbered 0 to 2.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsDateLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsDateLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsDateLongClickListener(this, 2));

        // The live TV status comes from DialogStyler.checkDate, while movies and series use
        // whether the stored date is empty; onResume uses emptiness for all three. Each of these
        // calls starts its own HomeStatsTask, so three are started here.
        this.updateDateStatus(DialogStyler.checkDate(prefs, "date_tv"), "date_tv", TRUE);
        this.updateDateStatus(prefs.getPref("date_movies").isEmpty(), "date_movies", TRUE);
        this.updateDateStatus(prefs.getPref("date_series").isEmpty(), "date_series", TRUE);

        // Only runs when online; unlike the fetch methods, no message is shown when offline.
        if (NetworkUtils.isConnected(this)) {
            new SeriesInfoTask(
                    new SportsUiListener(this, 1),
                    prefs.buildServerUrl(),
                    AppUtils.buildCredentialsBody(prefs.getDecodedUsername(), prefs.getDecodedPassword())
            ).execute();
        }

        // AdConfig.dataSynced is a static "1"/"0" flag. It is reset to "0" before the work
        // is started, so a later onCreate, such as one after recreate(), does not start the same
        // refresh a second time.
        if (AdConfig.dataSynced.equals("1")) {
            try {
                AdConfig.dataSynced = "0";
                // The bar, its counter and the four live overlays are set before the runnable is
                // posted, so it starts from an empty, visible bar.
                this.liveProgress.setVisibility(View.VISIBLE);
                this.liveCount = 0;
                this.liveProgress.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                this.liveHandler.postDelayed(new SportsProgressRunnable(this, 2), 10);
            } catch (Exception ignored) {
            }
        }
        // Same one-shot pattern as the live block: the flag is cleared first and then the series
        // bar is restarted.
        if (AdConfig.seriesSynced.equals("1")) {
            try {
                AdConfig.seriesSynced = "0";
                this.seriesProgress.setVisibility(View.VISIBLE);
                this.seriesCount = 0;
                this.seriesProgress.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                this.seriesHandler.postDelayed(new SportsProgressRunnable(this, 3), 10);
            } catch (Exception ignored) {
            }
        }

        // Requests the poster data for this screen, using the "get_poster" action and the
        // "sports_ui" key, only when online.
        if (NetworkUtils.isConnected(this)) {
            new LoadTask(new SportsRequestCallback(this, 1) ,
                    new MainHelper(this).buildRequest("get_poster", "sports_ui", "", "", ""))
                    .execute();
        }

        // Deferred by 600 ms on the main thread, so it runs after the rest of onCreate has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 23), 600);

        // Banner, rewarded and interstitial ads are skipped entirely on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new AdsLoader(this).showBanner();
            // One rewarded ad is preloaded if any of the five reward flags is set, whichever
            // feature ends up using it.
            if (AdConfig.isRewardLive || AdConfig.isRewardMovies || AdConfig.isRewardSeries
                    || AdConfig.isRewardCatchUp || AdConfig.isRewardMultiScreen) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdId, adRequest, new RewardedAdCallback());
            }
            if (TRUE.equals(AdConfig.isInterstitialAd)) {
                // "npa" set to "1" is the AdMob network extra that asks for non-personalized ads
                // on the interstitial request.
                Bundle extras = DialogStyler.bundleOf("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AdConfig.interstitialAdId, request, new InterstitialAdCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

        if (DeviceUtils.isTvBox(this)) { // Set initial focus for remote navigation
            selectLive.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.dbHelper != null) this.dbHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the three refreshes, so they run once per change and not on
        // every resume.
        if (TRUE.equals(AdConfig.settingsChanged)) {
            AdConfig.settingsChanged = FALSE;
            this.updateDateStatus(prefs.getPref("date_tv").isEmpty(), "date_tv", TRUE);
            this.updateDateStatus(prefs.getPref("date_movies").isEmpty(), "date_movies", TRUE);
            this.updateDateStatus(prefs.getPref("date_series").isEmpty(), "date_series", TRUE);
        }
        // Clearing isRecreate before recreate() keeps the new instance's onResume from recreating
        // again in a loop.
        if (TRUE.equals(AdConfig.isRecreate)) {
            AdConfig.isRecreate = FALSE;
            recreate();
        }
        super.onResume();
    }

    /**
     * dateStatus TRUE means the section has no stored date. Example: with "date_movies" empty, the
     * movie icon becomes the download icon, the text is cleared, vw_movie is shown and the movie
     * shimmer is hidden. With a stored date, the icon becomes the repeat icon, the text is the
     * "last updated" string followed by what DialogStyler.appendValue adds for that key, the
     * overlay is hidden, and the shimmer is shown unless isShimmerHome returns FALSE. The minute
     * flag only decides whether overlays change; every call shown passes TRUE.
     */
    public final void updateDateStatus(Boolean dateStatus, String datePreference, Boolean minute) {
        int icon = R.drawable.ic_repeate;
        switch (datePreference) {
            case "date_tv":
                tvAutoRenewIcon.setImageResource(TRUE.equals(dateStatus) ? R.drawable.ic_file_download : icon);
                tvAutoRenewText.setText(TRUE.equals(dateStatus) ? "" :
                        DialogStyler.appendValue(prefs, datePreference,
                                new StringBuilder().append(getString(R.string.last_updated))));
                if (TRUE.equals(minute)) {
                    // The live section controls four overlays at once: live TV, EPG, catch-up and
                    // multiple screen.
                    int view = TRUE.equals(dateStatus) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(view);
                    findViewById(R.id.vw_live_epg).setVisibility(view);
                    findViewById(R.id.vw_catch_up).setVisibility(view);
                    findViewById(R.id.vw_multiple_screen).setVisibility(view);
                }
                // A null from isShimmerHome counts as enabled, because only an explicit FALSE
                // hides the shimmer.
                liveShimmer.setVisibility(!TRUE.equals(dateStatus)
                        && !FALSE.equals(prefs.isShimmerHome()) ? View.VISIBLE : View.GONE);
                break;
            case "date_movies":
                movieAutoRenewIcon.setImageResource(TRUE.equals(dateStatus) ? R.drawable.ic_file_download : icon);
                movieAutoRenewText.setText(TRUE.equals(dateStatus) ? "" :
                        DialogStyler.appendValue(prefs, datePreference,
                                new StringBuilder().append(getString(R.string.last_updated))));
                if (TRUE.equals(minute)) {
                    findViewById(R.id.vw_movie).setVisibility(TRUE.equals(dateStatus) ? View.VISIBLE : View.GONE);
                }
                movieShimmer.setVisibility(!TRUE.equals(dateStatus)
                        && !FALSE.equals(prefs.isShimmerHome()) ? View.VISIBLE : View.GONE);
                break;
            case "date_series":
                seriesAutoRenewIcon.setImageResource(TRUE.equals(dateStatus) ? R.drawable.ic_file_download : icon);
                seriesAutoRenewText.setText(TRUE.equals(dateStatus) ? "" :
                        DialogStyler.appendValue(prefs, datePreference,
                                new StringBuilder().append(getString(R.string.last_updated))));
                if (TRUE.equals(minute)) {
                    findViewById(R.id.vw_serials).setVisibility(TRUE.equals(dateStatus) ? View.VISIBLE : View.GONE);
                }
                seriesShimmer.setVisibility(!TRUE.equals(dateStatus)
                        && !FALSE.equals(prefs.isShimmerHome()) ? View.VISIBLE : View.GONE);
                break;
            // An unknown key changes no view, but the HomeStatsTask below still starts.
            default:
                break;
        }
        // This runs after every call, whichever key was given.
        new HomeStatsTask(this, 5).execute();
    }

    public final void fetchLiveTv() {
        // When offline, only this section's bar is hidden and a toast is shown; no task starts and
        // the counters stay unchanged.
        if (!NetworkUtils.isConnected(this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // The live section gets a SportsUiListener, while movies and series get
        // SportsRequestCallback; the last argument selects the section, 0 here, 1 and 2 below.
        new CategoryLoadTask(this, new SportsUiListener(this, 0), 0).execute();
    }

    /**
     * Same offline handling as fetchLiveTv, but for the movie bar, with task argument 1.
     */
    public final void fetchMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new SportsRequestCallback(this, 0), 1).execute();
    }

    /**
     * Same offline handling as fetchLiveTv, but for the series bar, with task argument 2.
     */
    public final void fetchSeries() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(this, new SportsRequestCallback(this, 2), 2).execute();
    }

    /**
     * Static so callbacks holding the activity can call it; it dismisses only a dialog that is
     * showing, and any IllegalArgumentException from dismiss is swallowed.
     */
    public static void dismissProgress(SportsActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Skips showing while the activity is finishing, since a dialog cannot be shown on a window
     * that is going away, and never shows the dialog twice.
     */
    public static void showProgress(SportsActivity activity) {
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * Returns true as soon as "date_tv" holds a value. Otherwise it opens the download dialog and
     * returns false, so callers should stop the action they were about to start.
     */
    public final boolean isTvDataAvailable() {
        if (!prefs.getPref("date_tv").isEmpty()) return true;
        DialogHelper.showDownloadDialog(this, new SportsLogoutCallback(this, 0));
        return false;
    }
}
