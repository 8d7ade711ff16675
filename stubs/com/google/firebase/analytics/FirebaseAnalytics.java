// Stand-in for firebase-analytics' FirebaseAnalytics, which no registry here serves: the calls run
// and deliver nothing.
package com.google.firebase.analytics;

import android.content.Context;

/** Analytics entry point; here it records and sends nothing. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
