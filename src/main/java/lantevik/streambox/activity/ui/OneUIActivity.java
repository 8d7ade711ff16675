/*
 * Builds a theme's home screen on ThemeHomeActivity and adds a clock, an account panel and
 * spinning reload icons. bindScreen aliases the base class's views, handlers and bars under the
 * names this theme's callbacks use, so both names point at the same objects. onSectionsShown fills
 * the account panel, starts the status check and the clock, and schedules a delayed task.
 * startLoader and stopLoader spin and stop any icon, and handlerTime's queue is emptied on
 * destroy.
 */
package lantevik.streambox.activity.ui;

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

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;

import com.beeplayer.pro.R;

import java.util.Locale;

import app.handlers.ActivityTask2;
import app.settings.SessionPrefs;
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

import callback.LoadCallback;

import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Home screen of the One UI theme: a clock, the account's device details, and tiles for the
 * content sections with per-section download and reload; each running download spins its
 * section's reload icon.
 */
public class OneUIActivity extends ThemeHomeActivity {

    /**
     * The same object as the base class's sharedPref, assigned in bindScreen.
     */
    public SessionPrefs settings;

    public TextView tvTime;
    /**
     * Aliases of the base class's renew icons; the loader fields below point at the same views.
     */
    public ImageView tvAutoRenewIcon, movieAutoRenewIcon, seriesAutoRenewIcon;
    /** Icons spun while their section downloads. */
    public View liveLoader, movieLoader, seriesLoader;

    /**
     * Runs the clock task; onDestroy clears it.
     */
    public final Handler handlerTime = new Handler(Looper.getMainLooper());
    /**
     * The base class's handlers under the names this theme's callbacks use.
     */
    public final Handler liveHandler = handlerLive;
    public final Handler seriesHandler = handlerSeries;

    public ProgressBar pbLive, pbMovie, pbSeries;
    public ProgressBar liveProgressBar, seriesProgressBar;

    /**
     * Counters of this theme's progress animations.
     */
    public int progressLive = 0, progressMovie = 0, progressSeries = 0;
    public int liveProgress = 0, seriesProgress = 0;

    public final void hideProgressDialog() {
        hideProgressDialog(this);
    }

    /**
     * Same as hideProgressDialog; the static version only dismisses a dialog that is showing.
     */
    public final void dismissProgress() {
        hideProgressDialog();
    }

    /** Shows the progress dialog before a download starts. */
    public static void resetViews(OneUIActivity activity) {
        showProgressDialog(activity);
    }

    /**
     * A null view is ignored, so callers may pass views a layout lacks.
     */
    public static void startLoader(View loader) {
        if (loader == null) {
            return;
        }
        // Pivots at half the view's own width and height, so the icon spins in place.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeated until stopLoader, with a linear interpolator so the
        // speed doesn't ease at each turn.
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
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new CallbackHub(4);
    }

    /**
     * Called by the base class's onCreate after sharedPref and the renew icons are set, so these
     * aliases are never null for that reason.
     */
    @Override
    protected final void bindScreen() {
        settings = sharedPref;
        dbHelper = new DatabaseHelper(this);
        tvAutoRenewIcon = ivLiveRenew;
        movieAutoRenewIcon = ivMoviesRenew;
        seriesAutoRenewIcon = ivSeriesRenew;
        liveLoader = tvAutoRenewIcon;
        movieLoader = movieAutoRenewIcon;
        seriesLoader = seriesAutoRenewIcon;
        bindCounts();
        tvTime = findViewById(R.id.iv_app_date);
        pbLive = progressBarLive;
        pbMovie = progressBarMovie;
        pbSeries = progressBarSeries;
        liveProgressBar = progressBarLive;
        seriesProgressBar = progressBarSeries;

        // Code 0 of the action callbacks serves as the logout action, run after the logout dialog
        // is confirmed.
        bindSectionClicks(new OneUIActionCallbacks(this, 0));
        bindLongClicks(code -> new OneUILongClickListener(this, code));
    }

    @Override
    protected final void onSectionsShown() {
        // The stored device details show at once; the status check then runs with callback code 1.
        showAccountInfo(SessionStore.getInstance(this).deviceInfo);
        AuthHelper.validateStatus(this, new OneUIActionCallbacks(this, 1));

        // Posted on handlerTime so that onDestroy's removeCallbacksAndMessages cancels anything
        // still queued there.
        handlerTime.post(new OneUIProgressTask(this, 3));
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 20), 600);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 26);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Unlike the other themes, live TV gets code 1 and series code 0.
        return section == MOVIES ? new OneUILoginCallback(this, 0) : new OneUIStatusListener(this, section == LIVE ? 1 : 0);
    }

    /** Shows the device details of the account the status check returned. */
    public final void showAccountInfo(AccountInfo info) {
        // Either view may be missing from the layout, hence the null checks below.
        TextView macView = findViewById(R.id.tv_account_mac);
        TextView keyView = findViewById(R.id.tv_account_key);
        String placeholder = getString(R.string.gg_account_placeholder);
        // A null info or empty MAC falls back to the stored device MAC; if that is empty too, the
        // placeholder shows. Example: "ab:cd" shows as "AB:CD".
        String mac = info != null ? info.mac : null;
        if (TextUtils.isEmpty(mac)) {
            mac = SessionStore.getInstance(this).deviceMac;
        }
        if (macView != null) {
            // Locale.ROOT keeps the upper-casing from depending on the device language.
            macView.setText(!TextUtils.isEmpty(mac) ? mac.toUpperCase(Locale.ROOT) : placeholder);
        }
        if (keyView != null) {
            // The key has no stored fallback: an empty one shows the placeholder.
            String key = info != null ? info.key : null;
            keyView.setText(!TextUtils.isEmpty(key) ? key : placeholder);
        }
    }

    /** Shows the download state of a section; the counts are refreshed each time. */
    @Override
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        // The base class sets the icon, date text and overlays first; the stats task then runs
        // with code 2.
        super.updateDateStatus(name, type, update);
        new HomeStatsTask(this, 2).execute();
    }

    @Override
    public final void onDestroy() {
        // Done before super.onDestroy so no queued clock task runs on a destroyed screen.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
