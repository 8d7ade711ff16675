package ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Locale;

/**
 * Window set-up shared by the screens, run in onCreate right after the layout is in place: the
 * screen stays on while the app is in front, and the status and navigation bars stay hidden until
 * the user swipes them in.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    /**
     * Keeps the display on while this window is shown.
     */
    public static void initWindow(Activity activity) {
        setupWindow(activity.getWindow());
    }

    public static void setupWindow(Activity activity) {
        setupWindow(activity.getWindow());
    }

    public static void setupWindow(Window window) {
        // The flag belongs to this window and ends when the window goes away; no wake lock is
        // held.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Hides the status and navigation bars; a swipe from the edge shows them for a moment.
     */
    public static void initTheme(Activity activity) {
        hideBars(activity.getWindow(), WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Same as initTheme.
     */
    public static void setupScreen(Activity activity) {
        initTheme(activity);
    }

    public static void setupStatusBar(Activity activity) {
        hideBars(activity.getWindow(), WindowInsetsCompat.Type.statusBars());
    }

    public static void setupNavigationBar(Activity activity) {
        hideBars(activity.getWindow(), WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * Lets the soft keyboard pan the form instead of resizing it, so the focused field stays
     * visible on small screens.
     */
    public static void setupInput(Activity activity) {
        // This replaces the whole soft input mode, including any keyboard state set for the screen
        // elsewhere.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Lays the window out right-to-left when the device language is written that way.
     */
    public static void setupLocale(Activity activity) {
        // Only a right-to-left language gives RTL; every other answer becomes LTR.
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        activity.getWindow().getDecorView().setLayoutDirection(
                direction == View.LAYOUT_DIRECTION_RTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    private static void hideBars(Window window, int types) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // The behavior is set before hiding, so a swipe shows the bars only briefly and they hide
        // again on their own.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(types);
    }
}
