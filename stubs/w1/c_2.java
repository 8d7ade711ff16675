// Stand-in: media3's AudioFocusManager (shrunk); gives focus back through media3's AudioManagerCompat.
package w1;

import android.media.AudioManager;

import androidx.media3.common.audio.AudioFocusRequestCompat;
import androidx.media3.common.audio.AudioManagerCompat;

import e2.t0_2;

public final class c_2 {
    /** The player told of focus changes; null once released. */
    public t0_2 c;
    /** The player's audio attributes; null until set. */
    public Attributes d;
    public AudioManager audioManager;
    public AudioFocusRequestCompat focusRequest;
    /** 0 not requested, 1 no focus, 2 focus held, 3 transient loss, 4 transient loss with ducking. */
    public int state;

    /** Media3's audio attributes as used here: a is the content type (1 is speech). */
    public static final class Attributes {
        public final int a;

        public Attributes(int contentType) {
            this.a = contentType;
        }
    }

    /**
     * Only stores the state; media3 also passes a ducking volume change to the player.
     */
    public void b(int state) {
        this.state = state;
    }

    /** Gives the focus back unless it was never requested or is already lost. */
    public void a() {
        if (state == 0 || state == 1 || focusRequest == null) return;
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
    }
}
