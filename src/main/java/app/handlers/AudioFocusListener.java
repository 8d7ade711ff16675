/*
 * Reacts to system audio-focus changes for one of two targets, chosen by kind: 0 treats target as
 * a RadioActivity, and any other value treats it as a c_2. For the radio, a permanent or transient
 * loss pauses playback if it is running. For c_2, gain and loss post a message with what 33 and
 * arg1 of 1, 0 or -1 through player.z's handler, then call b with a matching code.
 */
package app.handlers;

import android.media.AudioManager;

import e2.t0_2;
import lantevik.streambox.activity.RadioActivity;
import pe.l0_2;
import w1.c_2;
import y1.c0_2;
import y1.d0_2;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int kind;
    /**
     * Must be the type that kind selects, or the cast in onAudioFocusChange throws
     * ClassCastException.
     */
    public final Object target;

    public AudioFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (kind) {
            case 0: { // RadioActivity
                RadioActivity self = (RadioActivity) target;
                // Gain and duckable loss leave the radio alone, and nothing in this branch ever
                // resumes playback.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // Exceptions from the player are swallowed, so a failed pause cannot escape
                    // the focus callback.
                    try {
                        if (self.player.isPlaying()) {
                            self.pausePlayback();
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            }

            default: { // AudioFocusManager
                c_2 self = (c_2) target;
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN: {
                        // b(2) runs before the message is posted; when c is null only b(2)
                        // happens.
                        self.b(2);
                        t0_2 player = self.c;
                        if (player != null) {
                            d0_2 handler = player.z;
                            c0_2 message = d0_2.b();
                            message.a = handler.a.obtainMessage(33, 1, 0);
                            message.b();
                        }
                        break;
                    }
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                        // A duckable loss takes the transient-loss path only when d is set and d.a
                        // equals 1; otherwise it calls b(4) alone and posts nothing.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                                && (self.d == null || self.d.a != 1)) {
                            self.b(4);
                            break;
                        }
                        t0_2 player = self.c;
                        if (player != null) {
                            d0_2 handler = player.z;
                            c0_2 message = d0_2.b();
                            message.a = handler.a.obtainMessage(33, 0, 0);
                            message.b();
                        }
                        self.b(3);
                        break;
                    }
                    case AudioManager.AUDIOFOCUS_LOSS: {
                        t0_2 player = self.c;
                        if (player != null) {
                            d0_2 handler = player.z;
                            c0_2 message = d0_2.b();
                            // arg1 is -1 here, against 1 on gain and 0 on transient loss; that
                            // value is the only difference between the three posted messages.
                            message.a = handler.a.obtainMessage(33, -1, 0);
                            message.b();
                        }
                        // a() runs before b(1), and only on permanent loss.
                        self.a();
                        self.b(1);
                        break;
                    }
                    default:
                        // Any other focus value goes to l0_2.j with a message and tag, and no
                        // state changes.
                        l0_2.j(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                }
                break;
            }
        }
    }
}
