// Stand-in: the shrunk platform helper that creates a LoudnessCodecController; hands on to
// android.media.LoudnessCodecController.create (API 35).
package compat;

import android.media.LoudnessCodecController;

import com.google.common.util.concurrent.MoreExecutors;

public final class AudioCompat {

    private AudioCompat() {
    }

    public static LoudnessCodecController createLoudnessController(
            int audioSessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(audioSessionId, MoreExecutors.directExecutor(), listener);
    }
}
