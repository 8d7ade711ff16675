/*
 * Runs the launch screen: it sets up the splash stage, then works through a chain of start-up
 * checks stored in SessionPrefs and sends the user to the matching screen. The checks run in
 * order: one-time first-run defaults, maintenance, developer options, an active VPN, then either
 * an app-info request with a five-second timeout or an offline session check. Every route ends in
 * launchActivity, either directly, through openDialog or through finishWithLogin; launchActivity
 * may instead request a screen rotation that matches the saved orientation setting. Looping
 * animators are kept in one shared list and cancelled when the activity is destroyed.
 */
package lantevik.streambox.activity;

import app.compat.DispatchRunnable;

import android.annotation.SuppressLint;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Property;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.ui.AppUtils;

import com.beeplayer.pro.R;

import e.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;

import connection.ConnectionCheckCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.ApiErrorHandler;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.PreferenceHelper;

import p9.AppInfoCallback;

import re.ActivityInitializer;

import app.handlers.ActionRouter;
import app.handlers.LauncherArrayInterpolator;
import app.handlers.LauncherLayoutListener;

import config.AdConfig;

import auth.AccountInfo;
import auth.ApiClient;
import auth.AuthHelper;
import auth.SessionStore;

/**
 * The activity draws its own splash stage, so Lint's custom splash screen warning is suppressed
 * for the whole class.
 */
@SuppressLint("CustomSplashScreen")
public class LauncherActivity extends AppCompatActivity {

    /**
     * CELL_IDS, CELL_DELAYS and CELL_AMPLITUDES each hold twelve entries and line up by index.
     * SPARKLE_IDS and SPARKLE_SCALES line up the same way with seven entries each.
     */
    public static final int[] CELL_IDS = new int[]{R.id.splash_cell_1, R.id.splash_cell_2, R.id.splash_cell_3, R.id.splash_cell_4, R.id.splash_cell_5, R.id.splash_cell_6, R.id.splash_cell_7, R.id.splash_cell_8, R.id.splash_cell_9, R.id.splash_cell_10, R.id.splash_cell_11, R.id.splash_cell_12};
    /**
     * Cells 1 to 6 and cells 7 to 12 share one six-step sequence, rising by about 0.02333 per step
     * from 0.21 to 0.32667.
     */
    public static final float[] CELL_DELAYS = new float[]{0.21f, 0.23333f, 0.25667f, 0.28f, 0.30333f, 0.32667f, 0.21f, 0.23333f, 0.25667f, 0.28f, 0.30333f, 0.32667f};
    public static final float[] CELL_AMPLITUDES = new float[]{0.07f, 0.07f, 0.07f, 0.05f, 0.05f, 0.07f, 0.07f, 0.05f, 0.05f, 0.06f, 0.06f, 0.05f};
    public static final int[] SPARKLE_IDS = new int[]{R.id.splash_sparkle_1, R.id.splash_sparkle_2, R.id.splash_sparkle_3, R.id.splash_sparkle_4, R.id.splash_sparkle_5, R.id.splash_sparkle_6, R.id.splash_sparkle_7};
    public static final float[] SPARKLE_SCALES = new float[]{0.55f, 0.5f, 0.4f, 0.4f, 0.35f, 0.3f, 0.3f};
    /**
     * Holds 51 samples that rise from 0, overshoot to a peak of 1.0283, dip slightly below 1 and
     * end exactly at 1.
     */
    public static final float[] BOUNCE_SCALE_VALUES = new float[]{0f, 0.0188f, 0.0679f, 0.1374f, 0.2195f, 0.308f, 0.3978f, 0.4856f, 0.5686f, 0.6452f, 0.7142f, 0.7753f, 0.8283f, 0.8735f, 0.9113f, 0.9423f, 0.9671f, 0.9866f, 1.0014f, 1.0123f, 1.0198f, 1.0247f, 1.0274f, 1.0283f, 1.0281f, 1.0268f, 1.025f, 1.0227f, 1.0202f, 1.0177f, 1.0152f, 1.0128f, 1.0106f, 1.0085f, 1.0068f, 1.0052f, 1.0039f, 1.0028f, 1.0018f, 1.0011f, 1.0005f, 1f, 0.9997f, 0.9995f, 0.9993f, 0.9992f, 0.9992f, 0.9992f, 0.9992f, 0.9993f, 1f};

    public static final PathInterpolator EASE_OUT = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final PathInterpolator EASE_IN_OUT = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
    /**
     * The second control point has y = 1.45, so the output runs above 1 before it settles at 1 at
     * the end.
     */
    public static final PathInterpolator OVERSHOOT = new PathInterpolator(0.45f, 1.45f, 0.8f, 1f);
    public static final LauncherArrayInterpolator splashHelper = new LauncherArrayInterpolator();

    public SessionPrefs settings;
    public PreferenceHelper helper;
    public ProgressBar progressBar;
    public int startDelay;
    public int offset;
    /**
     * addLoopAnimator fills this list and cancelAnimators empties it.
     */
    public final ArrayList<ObjectAnimator> animators = new ArrayList<>();

    /**
     * result gives the keyframe fractions and start gives the value at each one, so start must be
     * at least as long as result. parent[i-1] is put on keyframe i and shapes the segment that
     * leads into that keyframe. Example: fractions {0, 0.5, 1}, values {0, 1, 0} and one EASE_OUT
     * give an eased rise up to the midpoint and a default second half. A null or absent
     * interpolator leaves its segment at the default.
     */
    public static PropertyValuesHolder createKeyframeHolder(final Property<?, Float> property, final float[] result, final float[] start, final TimeInterpolator... parent) {
        final var frames = new Keyframe[result.length];
        for (int counter = 0; counter < frames.length; counter++) {
            frames[counter] = Keyframe.ofFloat(result[counter], start[counter]);
            final int orig = counter - 1;
            if ((0 < counter) && (orig < parent.length) && (parent[orig] != null)) {
                frames[counter].setInterpolator(parent[orig]);
            }
        }
        return PropertyValuesHolder.ofKeyframe(property, frames);
    }

    /**
     * The animator is only built and stored here, not started. Each cycle lasts 3000 ms on a
     * linear clock, so a keyframe at fraction 0.5 falls at 1500 ms of every repeat.
     */
    public final void addLoopAnimator(final View view, final PropertyValuesHolder... holders) {
        final var animator = ObjectAnimator.ofPropertyValuesHolder(view, holders);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animators.add(animator);
    }

    /**
     * Infinite animators never end on their own, so onDestroy calls this. Clearing the list makes
     * a second call do nothing.
     */
    public final void cancelAnimators() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    /**
     * The block below runs only until is_about is stored as true. It forces the dark theme and
     * defaults auto_start to whether the device is a TV box.
     */
    public final void checkAppState() {
        if (Boolean.FALSE.equals(((SharedPreferences) settings.prefs).getBoolean("is_about", false))) {
            new ThemeEngine(this).setDark(true);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
            editor.putBoolean("auto_start", DeviceUtils.isTvBox(this));
            editor.apply();
            editor = (SharedPreferences.Editor) settings.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }

        String config = AdConfig.configValue;
        if (Boolean.TRUE.equals(Boolean.FALSE)) {
            openDialog("upgrade");
        } else if (Boolean.TRUE.equals(((SharedPreferences) settings.prefs).getBoolean("is_maintenance", false))) {
            // Maintenance is checked first, so the developer, VPN and network checks never run
            // while it is set.
            openDialog("maintenance");
        } else {
            if (Boolean.TRUE.equals(((SharedPreferences) settings.prefs).getBoolean("is_apk", false))) {
                // The developer-options check runs only on API 31 and above, and only when is_apk
                // is set. On older versions the launch simply goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    boolean developerMode = false;
                    try {
                        // If reading the global setting throws a SecurityException, developerMode
                        // stays false and the launch is not blocked.
                        developerMode = Settings.Global.getInt(getContentResolver(),
                                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
                    } catch (SecurityException ignored) {
                        Random random = AppUtils.random;
                    }
                    if (developerMode) {
                        openDialog("developer");
                        return;
                    }
                } else {
                    Random random = AppUtils.random;
                }
            }

            // This check only looks at the active network. A VPN that is up but not active does
            // not trigger the dialog.
            if (Boolean.TRUE.equals(((SharedPreferences) settings.prefs).getBoolean("is_vpn", false))) {
                final var cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    final var network = cm.getActiveNetwork();
                    if (network != null) {
                        final var caps = cm.getNetworkCapabilities(network);
                        if ((caps != null) && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            openDialog("vpn");
                            return;
                        }
                    }
                }
            }

            // The timeout runnable and the response callback are given the same flag, handler and
            // error handler. The timeout is posted on the main looper before the request is
            // queued.
            if (NetworkUtils.isConnected(this)) {
                progressBar.setVisibility(View.VISIBLE);
                final var errorHandler = new ApiErrorHandler(this, 24);
                ExecutorService executor = ApiClient.EXECUTOR;
                final var handled = new AtomicBoolean(false);
                final var handler = new Handler(Looper.getMainLooper());
                // runs if the app info request has not answered within five seconds
                final var timeout = new DispatchRunnable(handled, this, errorHandler, 28);
                handler.postDelayed(timeout, 5000L);
                final var callback = new AppInfoCallback(this, handled, handler, timeout, errorHandler);
                // This is a GET with null in the two middle arguments. The reply reaches
                // AppInfoCallback through an ActionRouter.
                ApiClient.enqueueRequest("GET", "/app_info", null, null, new ActionRouter(callback, 13));
            } else {
                checkForInternet();
            }
        }
    }

    /**
     * Offline, a stored JWT plus account info that is paid, or has freeTrial equal to 1, lets the
     * user go on without a network. Any other offline case shows the not-connected error, unless
     * the activity is already finishing.
     */
    public final void checkForInternet() {
        if (!NetworkUtils.isConnected(this)) {
            final var store = SessionStore.getInstance(this);
            if (!TextUtils.isEmpty(store.jwtToken) && (store.deviceInfo != null)) {
                AccountInfo accountInfo = store.deviceInfo;
                if (accountInfo.payed || (accountInfo.freeTrial == 1)) {
                    finishWithLogin();
                    return;
                }
            }
            final String error = getString(R.string.err_internet_not_connected);
            final String msg = getString(R.string.err_connect_net_try);
            if (isFinishing()) return;
            runOnUiThread(new DispatchRunnable(this, error, msg, 23));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Online, the progress bar is shown and the MAC-based login reports back through
            // ConnectionCheckCallback.
            AuthHelper.loginWithMac(this, new ConnectionCheckCallback(this, 21));
        }
    }

    /**
     * Picks the next screen from the stored login type. Unknown types, and stream types that are
     * on their first open or have autologin off, go to SelectPlayerActivity with an empty "from".
     */
    public final void finishWithLogin() {
        final String loginType = settings.getLoginType();
        if ("single_stream".equals(loginType)) {
            launchActivity(SingleStreamActivity.class, null);
        } else if ("videos".equals(loginType)) {
            launchActivity(LocalStorageActivity.class, null);
        } else if ("playlist".equals(loginType)) {
            launchActivity(PlaylistActivity.class, null);
        } else if ("one_ui".equals(loginType) || "stream".equals(loginType)) {
            final SharedPreferences prefs = (SharedPreferences) settings.prefs;
            if (!Boolean.TRUE.equals(prefs.getBoolean("first_open", true))
                    && !Boolean.FALSE.equals(prefs.getBoolean("autologin", false))) {
                if (!isFinishing()) {
                    if (NetworkUtils.isConnected(this)) {
                        boolean syncDue = true;
                        // On the first pass no timestamp exists yet. The current time is saved and
                        // syncDue stays true, so the first launch always goes to DataSyncActivity.
                        if (helper.getString("update_date", "").isEmpty()) {
                            Calendar calendar = Calendar.getInstance();
                            helper.setString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
                        } else {
                            String lastUpdate = helper.getString("update_date", "");
                            // add_data is the number of hours between syncs, and it defaults to 5.
                            int hours = prefs.getInt("add_data", 5);
                            Random random = AppUtils.random;
                            Boolean due;
                            try {
                                if (!lastUpdate.isEmpty()) {
                                    Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(lastUpdate);
                                    // Elapsed milliseconds are turned into whole hours by
                                    // truncation. Example: an update at 10:00 checked at 15:59
                                    // gives 5, which is not more than 5, so no sync happens. At
                                    // 16:30 it gives 6, so a sync is due.
                                    if ((int) ((new Date().getTime() - date.getTime()) / 1000L / 3600L) <= hours) {
                                        syncDue = false;
                                    }
                                } else {
                                    syncDue = false;
                                }
                                due = syncDue;
                            } catch (Exception e) {
                                // A timestamp that cannot be parsed counts as not due.
                                due = Boolean.FALSE;
                            }
                            syncDue = Boolean.TRUE.equals(due);
                        }
                        if (syncDue) {
                            Intent intent = new Intent(this, DataSyncActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                    // This is reached when the device is offline or no sync is due.
                    com.bumptech.glide.d_2.x(false, this);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("from", "");
                launchActivity(SelectPlayerActivity.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            launchActivity(SelectPlayerActivity.class, bundle);
        }
    }

    /**
     * orientation 1 asks for landscape and 2 asks for portrait. If the current configuration does
     * not match, only the rotation is requested and the target is not started in this call. A
     * value of 0, or a null settings, skips the check.
     */
    public final void launchActivity(final Class<?> from, final Bundle bundle) {
        if (settings != null) {
            int orientation = ((SharedPreferences) settings.prefs).getInt("orientation", 0);

            if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && (orientation == 1)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }

            if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && (orientation == 2)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
        }

        final var intent = new Intent(this, from);
        // CLEAR_TOP together with finish() removes the launcher from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * code travels in the "from" extra. The codes used here are maintenance, developer and vpn.
     */
    public final void openDialog(final String code) {
        final Bundle bundle = new Bundle();
        bundle.putString("from", code);
        launchActivity(DialogActivity.class, bundle);
    }

    /**
     * message must not be null. An empty message is left out, so ExpiredActivity receives only
     * gg_status.
     */
    public final void openExpired(final String code, final String message) {
        Intent intent = new Intent(this, ExpiredActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("gg_status", code);
        if (!message.isEmpty()) {
            intent.putExtra("gg_message", message);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Landscape is requested before super.onCreate. settings, helper and progressBar must all be
     * set before checkAppState, which reads each of them.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_launcher);

        ActivityInitializer.setupTheme(this);
        ActivityInitializer.setupLocale(this);
        ActivityInitializer.setupLogging(this);
        ActivityInitializer.setupAnalytics(this);

        settings = new SessionPrefs(this, 2);
        helper = new PreferenceHelper(this);

        final TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setTextColor(ColorUtils.colorTitleSub(this));
        tvVersion.setText(getString(R.string.version) + " 13.0.0");

        progressBar = findViewById(R.id.pb_splash);
        final ViewGroup stage = findViewById(R.id.fl_splash_stage);
        // The listener receives both the activity and the stage.
        stage.addOnLayoutChangeListener(new LauncherLayoutListener(this, stage));

        checkAppState();
    }

    @Override
    public final void onDestroy() {
        // Animators are cancelled before the superclass tears down the views they target.
        cancelAnimators();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back on key-down closes the launcher and consumes the event. Every other key goes to the
        // default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
