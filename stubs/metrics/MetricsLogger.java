package metrics;

import android.util.Log;

import model.InAppMessage;

/** Logs what users do with campaign messages. */
public final class MetricsLogger {
    public void logImpression(InAppMessage message) {
        Log.i("InAppMessaging", "impression " + message.campaignId);
    }

    public void logClick(InAppMessage message) {
        Log.i("InAppMessaging", "click " + message.campaignId);
    }

    public void logDismiss(InAppMessage message) {
        Log.i("InAppMessaging", "dismiss " + message.campaignId);
    }
}
