/*
 * Each method forwards to ui.ActivityInitializer. The window variants add the keep-screen-on flag,
 * and the screen variants hide the status and navigation bars until a swipe shows them.
 * setupWindow/prepareWindow and setupScreen/prepareScreen do identical work.
 */
package screen;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up of the details screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void setupWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void prepareWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void setupScreen(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }

    public static void prepareScreen(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }

    /**
     * This overload takes a bare Window and adds the same keep-screen-on flag as the Activity
     * overload.
     */
    public static void setupWindow(Window window) {
        ui.ActivityInitializer.setupWindow(window);
    }
}
