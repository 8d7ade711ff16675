// Stand-in: firebase-messaging's notification preferences (shrunk), which no registry here serves:
// getPreferences opens its settings file; handleIntent, called only by a dispatcher that nothing
// creates, logs no notification open.
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static void handleIntent(Intent intent) {
    }
}
