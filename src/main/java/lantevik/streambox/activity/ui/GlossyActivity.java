/*
 * Runs a landscape home screen with live TV, movie and series sections, each showing whether
 * cached data exists. onCreate binds views into public fields, sets each section's icon, label and
 * visibility through updateDateLabel, and starts a SeriesInfoTask when the device is online. It
 * also starts one-shot progress runs, which are gated by static flags in AdConfig. The load
 * methods check connectivity first and then hand a CategoryLoadTask a handler that receives this
 * activity. Ads load only on devices that are not TV boxes, and onResume recreates the activity
 * once whenever AdConfig.isRecreate is set.
 */
package lantevik.streambox.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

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
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.ui.AppUtils;

import adcallbacks.InterstitialLoadListener;
import adcallbacks.RewardedLoadListener;

import adloader.AdsLoader;

import com.beeplayer.pro.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import display.ThemeHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.DatabaseHelper;

import permission.PermissionCallback;
import permission.PermissionManager;

import styling.DialogStyler;

import setup.ActivityInitializer;

import app.handlers.ActivityTask2;

import insets.InsetsHelper;

import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.GlossyMenuClickListener;
import app.ui.callbacks.GlossyActionCallback;
import app.ui.callbacks.GlossyLongClickListener;
import app.ui.callbacks.GlossyResultHandler;
import app.ui.callbacks.GlossyProgressTask;
import app.ui.callbacks.GlossyLoginHandler;

import app.callbacks.DialogHelper;

import app.loader.CategoryLoadTask;
import app.loader.SeriesInfoTask;

import config.AdConfig;

public class GlossyActivity extends BaseActivity {

    /**
     * Shown state used by updateDateLabel; the hidden state there is always View.GONE.
     */
    public static final int DEFAULT_STATE = View.VISIBLE;

    /**
     * Assigned in onCreate; showDialog and hideDialog both check for null, so calling them before
     * that does nothing.
     */
    public ProgressDialog progressDialog;
    public SessionPrefs prefManager;
    public DatabaseHelper dbHelper;

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread and may touch views.
     * onCreate resets liveProgress to 0 before its first post.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public int liveProgress = 0;
    /**
     * These views stay null until onCreate assigns them. updateDateLabel and the load methods
     * dereference them, so neither may run earlier.
     */
    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    public TextView tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;
    public ImageView ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    /**
     * onCreate posts the first series progress task to serialsHandler; nothing in this class posts
     * to movieHandler.
     */
    public final Handler movieHandler = new Handler(Looper.getMainLooper()),
            serialsHandler = new Handler(Looper.getMainLooper());
    public int movieProgress = 0, serialsProgress = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_glossy;
    }

    /**
     * Does nothing if the activity is finishing, if the dialog is not yet created, or if it is
     * already showing, so repeated calls never stack show() calls.
     */
    public static void showDialog(GlossyActivity activity){
        if(!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * An IllegalArgumentException from dismiss() is swallowed so a failed dismiss does not reach
     * the caller; any other exception still propagates.
     */
    public static void hideDialog(GlossyActivity activity){
        if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            }catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * A true condition sets the download icon, a blank label and DEFAULT_STATE on the section's
     * views. False, or null (TRUE.equals(null) is false), sets the repeat icon, a "last updated"
     * label and View.GONE. A key other than the three cases changes nothing, and a null key throws
     * NullPointerException from the String switch.
     */
    public final void updateDateLabel(Boolean condition, String key, Boolean isCheckNeeded) {
        switch (key) {
            case "date_tv":
                ivTvAutoRenew.setImageResource(TRUE.equals(condition) ?
                        R.drawable.ic_file_download : R.drawable.ic_repeate);
                // The label text is R.string.last_updated, handed to DialogStyler.appendPref
                // together with the same key that selected this case.
                tvTvAutoRenew.setText(TRUE.equals(condition) ? "" :
                        DialogStyler.appendPref(prefManager, "date_tv",
                                new StringBuilder().append(getString(R.string.last_updated))));
                // With isCheckNeeded false, only the icon and label change and the current section
                // visibility is kept.
                if(TRUE.equals(isCheckNeeded)) {
                    findViewById(R.id.vw_live_tv)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                    findViewById(R.id.vw_live_epg)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                    findViewById(R.id.vw_catch_up)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                    findViewById(R.id.vw_multiple_screen)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                }
                break;
            case "date_movies":
                ivMovieAutoRenew.setImageResource(TRUE.equals(condition) ?
                        R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvMovieAutoRenew.setText(TRUE.equals(condition) ? "" :
                        DialogStyler.appendPref(prefManager, "date_movies",
                                new StringBuilder().append(getString(R.string.last_updated))));
                if(TRUE.equals(isCheckNeeded)) {
                    findViewById(R.id.vw_movie)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                }
                break;
            case "date_series":
                ivSeriesAutoRenew.setImageResource(TRUE.equals(condition) ?
                        R.drawable.ic_file_download : R.drawable.ic_repeate);
                tvSeriesAutoRenew.setText(TRUE.equals(condition) ? "" :
                        DialogStyler.appendPref(prefManager, "date_series",
                                new StringBuilder().append(getString(R.string.last_updated))));
                if(TRUE.equals(isCheckNeeded)) {
                    findViewById(R.id.vw_serials)
                            .setVisibility(TRUE.equals(condition) ? DEFAULT_STATE : View.GONE);
                }
                break;
        }
    }

    /**
     * When offline, the live progress bar is hidden and a toast shown, and no task starts.
     * Otherwise a CategoryLoadTask with type 0 runs. loadMovies and loadSeries follow the same
     * pattern with types 1 and 2.
     */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(GlossyActivity.this,
                new GlossyResultHandler(this, 0),
                0).execute();
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(GlossyActivity.this,
                new GlossyLoginHandler(this, 1),
                1).execute();
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new CategoryLoadTask(GlossyActivity.this,
                new GlossyResultHandler(this, 1),
                2).execute();
    }

    /**
     * An empty date_tv preference means live TV was never downloaded. In that case the download
     * dialog opens with a GlossyActionCallback and the method returns false, so callers should not
     * go on to open live content.
     */
    public final boolean isLiveTvCached() {
        if (prefManager.getPref("date_tv").isEmpty()) {
            DialogHelper.showDownloadDialog(GlossyActivity.this,
                    new GlossyActionCallback(this, 0));
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, requested before super.onCreate so the
        // screen starts in that orientation.
        setRequestedOrientation(0);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        InsetsHelper.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(1));
        ActivityInitializer.applyTheme(this);
        ActivityInitializer.applyLanguage(this);

        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        // prefManager must exist before the download/radio checks, updateDateLabel and the login
        // block below, all of which read it.
        prefManager = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);

        progressDialog = new ProgressDialog( GlossyActivity.this, TRUE);

        // These finds must come before updateDateLabel and any progress run, which write to these
        // fields.
        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew= findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        // The hidden icon still gets a click listener in setupClickListeners, but a GONE view
        // cannot be clicked.
        if (!prefManager.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Only an explicit FALSE hides the radio icon; TRUE or null leaves it shown.
        if (FALSE.equals(prefManager.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Setup click listeners with a single method
        setupClickListeners();

        com.bumptech.glide.d_2.A(this);

        findViewById(R.id.select_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // An empty stored date counts as "not downloaded" and is passed as the condition. TRUE
        // also lets each call set section visibility.
        updateDateLabel(prefManager.getPref("date_tv").isEmpty(), "date_tv", TRUE);
        updateDateLabel(prefManager.getPref("date_movies").isEmpty(), "date_movies", TRUE);
        updateDateLabel(prefManager.getPref("date_series").isEmpty(), "date_series", TRUE);

        TextView tvCurrentTime = findViewById(R.id.iv_app_date);
        try {
            // This pattern uses the default locale, giving an abbreviated weekday, day,
            // abbreviated month and four-digit year. If formatting fails, the label keeps its
            // layout text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            tvCurrentTime.setText(dateFormat.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {}

        // This runs only when online; offline there is no retry in this method.
        if (NetworkUtils.isConnected(GlossyActivity.this)) {
            new SeriesInfoTask(
                    new GlossyLoginHandler(
                            GlossyActivity.this, 0),
                    prefManager.buildServerUrl(),
                    AppUtils.buildCredentialsBody(prefManager.getDecodedUsername(),
                            prefManager.getDecodedPassword()))
                    .execute();
        }

        // AdConfig.dataSynced is a static flag shared across instances, so resetting it to "0" before
        // anything else means the live TV progress run starts only once, even if the activity is
        // recreated later. The live sections are forced visible here whatever updateDateLabel
        // decided from the cached date, and any exception leaves the flag already cleared.
        if (AdConfig.dataSynced.equals("1")) { // load TV at unique time
            try {
                AdConfig.dataSynced = "0";
                pbLiveTv.setVisibility(View.VISIBLE);
                liveProgress = 0;
                pbLiveTv.setProgress(liveProgress);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new GlossyProgressTask(this, 1), 10);
            }catch (Exception ignored) {}
        }

        // Same one-shot pattern for series: seriesSynced is cleared first so a later onCreate, such as
        // the recreate() in onResume, does not restart the progress. Only the series section is
        // made visible; movies have no matching branch here.
        if (AdConfig.seriesSynced.equals("1")) { // load Series at unique time
            try {
                AdConfig.seriesSynced = "0";
                pbSerials.setVisibility(View.VISIBLE);
                serialsProgress = 0;
                pbSerials.setProgress(serialsProgress);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new GlossyProgressTask(this, 2), 10);
            }catch (Exception ignored) {}
        }

        // ActivityTask2 runs 600 ms later on the main thread, after the rest of onCreate has
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 18), 600);

        // The rewarded ad loads if any one of the five rewarded flags is set. The interstitial
        // loads only when adNonPersonalized is TRUE, and then always with the "npa"="1" extra.
        if(!DeviceUtils.isTvBox(this)) { // for smartTV not load ads
            new AdsLoader(this).showBanner();
            if (AdConfig.rewardedOnLive || AdConfig.rewardedOnMovies || AdConfig.rewardedOnSeries
                    || AdConfig.rewardedOnEpg || AdConfig.rewardedOnCatchUp) {
                RewardedAd.load(getApplicationContext(), AdConfig.adRewardedUnitId, new AdRequest.Builder().build(), new RewardedLoadListener());
            }
            if (Boolean.TRUE.equals(AdConfig.adNonPersonalized)) {
                InterstitialAd.load(getApplicationContext(), AdConfig.adInterstitialUnitId, new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, DialogStyler.createBundle("npa", "1")).build(), new InterstitialLoadListener());
            }
        }
        // The greeting and expiry lines are filled only for a logged-in user; otherwise they keep
        // their layout text. The expiry value goes through FormatUtils.convertIntToDate with the
        // "MMMM dd, yyyy" pattern.
        if(prefManager.isLoggedIn()){
            ((TextView) findViewById(R.id.tv_user_name)).setText(AppUtils.getGreeting(this)+ " "+prefManager.getAnyName());
            String expDate = getString(R.string.expiration) + " " +
                    FormatUtils.convertIntToDate(prefManager.getExpiryDate(), "MMMM dd, yyyy");
            ((TextView) findViewById(R.id.tv_exp_date)).setText(expDate);
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        w0_2 callback = new w0_2(this, 24);
        // Registering with this activity as lifecycle owner ties the back callback to its
        // lifecycle, so a recreated activity does not keep the old callback.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV boxes, initial focus goes to the live section so remote navigation starts there.
        if (DeviceUtils.isTvBox(this)) { // for smartTV focus on button
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // dbHelper is closed before super.onDestroy(), and any exception while closing is
        // swallowed so teardown still completes.
        try {
            if (dbHelper != null){
                dbHelper.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(), so the new instance's onResume sees FALSE and
        // does not recreate again. super.onResume() is still called on this instance afterwards.
        if (TRUE.equals(AdConfig.isRecreate)) {
            AdConfig.isRecreate = FALSE;
            recreate();
        }
        super.onResume();
    }

    /**
     * Each clickable view gets a GlossyMenuClickListener with its own int from 0 to 14; each value
     * is used once. The listener tells the views apart by that int, so changing a number changes
     * which action a view triggers.
     */
    private void setupClickListeners() {
        findViewById(R.id.iv_notifications).setOnClickListener(new GlossyMenuClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new GlossyMenuClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new GlossyMenuClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new GlossyMenuClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new GlossyMenuClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new GlossyMenuClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new GlossyMenuClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new GlossyMenuClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new GlossyMenuClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new GlossyMenuClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new GlossyMenuClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new GlossyMenuClickListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 5));
    }
}
