package init;

import android.app.Activity;

/**
 * Window set-up of the player and series screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    /**
     * Static forwarding helpers only; never instantiated.
     */
    private ActivityInitializer() {
    }

    public static void initWindow(Activity activity) {
        ui.ActivityInitializer.initWindow(activity);
    }

    /**
     * Forwards to initTheme of ui.ActivityInitializer, not to a method of the same name.
     */
    public static void initSystemBars(Activity activity) {
        ui.ActivityInitializer.initTheme(activity);
    }
}
