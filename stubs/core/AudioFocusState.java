// Stand-in: holds media3's default audio attributes (AudioAttributes.DEFAULT).
package core;

import androidx.media3.common.AudioAttributes;

public final class AudioFocusState {
    public static final AudioAttributes DEFAULT = AudioAttributes.DEFAULT;

    private AudioFocusState() {
    }
}
