// Stand-in for the OneSignal push SDK, which is not served here: the calls run and deliver nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private OneSignal() {
    }

    /** Would register the device for push messages; here nothing is registered or received. */
    public static void initWithContext(Context context, String appId) {
    }
}
