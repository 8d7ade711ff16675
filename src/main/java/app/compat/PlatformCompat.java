/*
 * Static one-line wrappers, each forwarding a fixed or caller-given value to a
 * NotificationManager, an audio builder, a Window or a Context.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.view.Window;

import java.util.concurrent.Executor;

/**
 * Static wrappers around platform calls from newer API levels.
 */
public abstract class PlatformCompat {

    public static MediaSession createCastMediaSession(Context context) {
        MediaSession mediaSession = new MediaSession(context, "CastMediaSession", null);
        return mediaSession;
    }

    public static void setGmsNotificationDelegate(NotificationManager nm) {
        // Lets the GMS package post notifications for this app; clearGmsNotificationDelegate
        // undoes this by passing null.
        nm.setNotificationDelegate("com.google.android.gms");
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void allowAudioCapture(AudioAttributes.Builder builder) {
        // Permits any app to capture this audio output.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void enforceNavBarContrast(Window window) {
        // Navigation bar contrast is forced on here, while disableStatusBarContrast turns status
        // bar contrast off; the two are separate settings.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void clearGmsNotificationDelegate(NotificationManager nm) {
        nm.setNotificationDelegate(null);
    }

    public static void setOffload(AudioTrack.Builder builder, boolean offloadPlayback) {
        // disableOffload below makes the same call with the value fixed to false.
        builder.setOffloadedPlayback(offloadPlayback);
    }

    public static void disableOffload(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static boolean bindServiceWithFlags(Context context, Intent intent,
                                               ServiceConnection conn, int flags, Executor executor) {

        // Context.bindService takes the flags and executor before the connection, so the arguments
        // are reordered here, and the executor delivers the connection callbacks.
        return context.bindService(intent, flags, executor, conn);
    }
}
