package window;

import android.app.Activity;

/**
 * Window set-up of the account screens; the work is done by {@link ui.ActivityInitializer}.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void setupWindow(Activity activity) {
        ui.ActivityInitializer.setupWindow(activity);
    }

    public static void setupStatusBar(Activity activity) {
        ui.ActivityInitializer.setupStatusBar(activity);
    }

    /**
     * Named setupNavigation here, it calls setupNavigationBar in the ui class.
     */
    public static void setupNavigation(Activity activity) {
        ui.ActivityInitializer.setupNavigationBar(activity);
    }
}
