/*
 * Pauses the radio activity's player in response to broadcasts, with mode choosing how. Mode 0
 * reads the phone-call state extra and turns off play-when-ready while a call is ringing or off
 * hook. Any other mode calls pausePlayback whenever the player is playing. Exceptions in either
 * path are ignored.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import lantevik.streambox.activity.RadioActivity;

public final class CallReceiver extends BroadcastReceiver {

    public final int mode;
    public final RadioActivity activity;

    public CallReceiver(RadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // When the extra is missing, stringExtra is null and equals throws, which the
                // catch absorbs, leaving playback untouched.
                String stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                try {
                    if (activity.player.isPlaying()
                            && (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)
                            || stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                        activity.player.setPlayWhenReady(false);
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    if (activity.player.isPlaying()) {
                        activity.pausePlayback();
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
