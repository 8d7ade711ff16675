// Stand-in for the OneSignal push SDK, which is not served here: the calls run and deliver nothing.
package com.onesignal.core.activities;

import android.app.Activity;

/** The push SDK's permission prompt screen; nothing starts it here. */
public class PermissionsActivity extends Activity {

    /** Result of the permission request: the prompt is done, so the screen closes. */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        activity.finish();
    }
}
