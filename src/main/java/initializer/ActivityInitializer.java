package initializer;

import android.app.Activity;

/**
 * Window set-up of the library and local-storage screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    /**
     * Static forwarding helpers only; never instantiated.
     */
    private ActivityInitializer() {
    }

    /**
     * Both methods forward to ui.ActivityInitializer unchanged.
     */
    public static void setupWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void setupScreen(Activity activity) {
        ui.ActivityInitializer.setupScreen(activity);
    }
}
