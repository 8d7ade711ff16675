/*
 * Every method forwards to one of four ui.ActivityInitializer calls, so several names do the same
 * work. initWindow and setupWindow keep the display on. initLocale and applyLanguage set the
 * layout direction from the default locale. initData makes the soft keyboard pan the window. The
 * remaining six hide the system bars until a swipe.
 */
package setup;

import android.app.Activity;

/**
 * Window set-up of the sign-in, settings and list screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void initWindow(Activity activity) {
        ui.ActivityInitializer.initWindow(activity);
    }

    public static void setupWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void initLocale(Activity activity) {
        ui.ActivityInitializer.setupLocale(activity);
    }

    /**
     * The direction is read from Locale.getDefault() at call time, so a later language change
     * takes effect only when this runs again.
     */
    public static void applyLanguage(Activity activity) {
        ui.ActivityInitializer.setupLocale(activity);
    }

    public static void initData(Activity activity) {
        ui.ActivityInitializer.setupInput(activity);
    }

    public static void applyTheme(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    public static void setupTheme(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    public static void setupDisplay(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    public static void setupScreen(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }

    public static void setupSystemBars(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    public static void setupSystemUi(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }
}
