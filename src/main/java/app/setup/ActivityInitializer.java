package app.setup;

import android.app.Activity;

/**
 * Window set-up of the live and movie screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void setupWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    /**
     * Same call as setupWindow; both names lead to ui.ActivityInitializer.setupWindow.
     */
    public static void configureWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void setupScreen(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }

    public static void configure(Activity activity) {
        // Only the theme is set here, not the window.
        ui.ActivityInitializer.initTheme(activity);
    }
}
