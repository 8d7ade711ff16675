// Stand-in for firebase-messaging's FirebaseMessagingService, which no registry here serves: the calls
// run and deliver nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push message service; no message ever arrives here. */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one incoming message intent; there is no message to deliver. */
    public void b(Intent intent) {
    }
}
