package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/** Settings of the push messaging client, and the record of opened notifications. */
public final class PreferenceStore {
    /** Id of the last notification the user opened, or null. */
    public static volatile String lastOpenedMessageId;

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** Records a notification-open intent; intents that are not notification opens are ignored. */
    public static void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !"1".equals(extras.getString("google.c.a.e"))) {
            return;
        }
        lastOpenedMessageId = extras.getString("google.message_id");
        Log.d("FirebaseMessaging", "Notification opened: " + lastOpenedMessageId);
    }
}
