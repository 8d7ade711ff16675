// Stand-in: the ad-consent request of the Google User Messaging Platform, which is not served
// here; the UMP stand-in has no consent form, so a request shows nothing.
package consent;

import android.app.Activity;

public final class ConsentManager {

    private static final ConsentManager INSTANCE = new ConsentManager(null);

    public final Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    /** Would show the consent form when one is required. */
    public void request() {
    }

    /** Would show the consent form when one is required; the callback is not called back. */
    public void requestPermission(boolean fallbackToSettings, Object callback) {
    }
}
