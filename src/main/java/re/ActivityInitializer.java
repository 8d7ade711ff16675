package re;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up of the launcher screen and the dialogs; the work is done by
 * {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void setupWindow(Window window) {
        ui.ActivityInitializer.setupWindow(window);
    }

    public static void setupTheme(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }

    public static void setupLocale(Activity activity) {
        ui.ActivityInitializer.setupLocale(activity);
    }

    /**
     * Despite its name, this only keeps the screen on.
     */
    public static void setupLogging(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    /**
     * Despite its name, this hides the system bars.
     */
    public static void setupAnalytics(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }
}
