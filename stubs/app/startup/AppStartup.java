// Stand-in for the third-party SDK the application starts last, which is not served here: the
// call runs and starts nothing.
package app.startup;

import android.content.Context;

public final class AppStartup {

    private AppStartup() {
    }

    /** Starts the SDK for the application context; the SDK is absent, so there is nothing to start. */
    public static void init(Context context) {
    }
}
