package display;

import android.app.Activity;

/**
 * Window set-up of the themed home screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void initWindow(Activity activity) {
        ui.ActivityInitializer.initWindow(activity);
    }

    /**
     * Delegates to setupWindow, not initWindow.
     */
    public static void applyWindowFlags(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void initScreen(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    /**
     * The same call as initScreen: both run initTheme.
     */
    public static void applySystemBars(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }
}
