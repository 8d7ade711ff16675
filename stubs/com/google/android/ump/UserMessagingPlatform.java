// Stand-in for the User Messaging Platform SDK, which is not served here: no consent form is ever shown.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    /** No consent request ever runs here, so the status stays UNKNOWN. */
    public static ConsentInformation getConsentInformation(Context context) {
        return () -> ConsentInformation.ConsentStatus.UNKNOWN;
    }
}
