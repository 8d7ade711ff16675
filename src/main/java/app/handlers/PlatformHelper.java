/*
 * Static one-call wrappers around platform APIs: picture-in-picture parameters and entry,
 * broadcast receiver registration, audio focus requests, notification channel sounds, a ten-second
 * Duration and a StrictMode unbuffered I/O check. No method keeps state or checks its input; each
 * forwards straight to the framework, apart from doNothing and tenSeconds.
 */
package app.handlers;

import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.StrictMode;

import java.time.Duration;

import androidx.nemosofts.BaseActivity;
import lantevik.streambox.activity.ExoPlayerActivity;

public abstract class PlatformHelper {

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() { return new PictureInPictureParams.Builder(); }

    public static Intent registerReceiver(BaseActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver; the
        // returned intent is the matching sticky broadcast, or null if there is none.
        return activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static Duration tenSeconds() { return Duration.ofSeconds(10); }

    public static void doNothing() {}
    /**
     * A null URI leaves the channel without any sound.
     */
    public static void clearChannelSound(NotificationChannel channel) { channel.setSound(null, null); }

    public static void setChannelSound(NotificationChannel channel, Uri soundUri) {
        channel.setSound(soundUri, null);
    }

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.requestAudioFocus(focusRequest);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void enterPictureInPictureMode(ExoPlayerActivity activity, PictureInPictureParams pipParams) { activity.enterPictureInPictureMode(pipParams); }
}
