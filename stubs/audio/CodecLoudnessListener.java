// Stand-in: media3 LoudnessCodecController's platform listener; hands each codec update on to
// the LoudnessParameterUpdateListener held by the controller object (its source).
package audio;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import app.settings.SessionPrefs;

public final class CodecLoudnessListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    public final SessionPrefs controller;

    public CodecLoudnessListener(SessionPrefs controller) {
        this.controller = controller;
    }

    @Override
    public Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
        return ((androidx.media3.exoplayer.mediacodec.LoudnessCodecController.LoudnessParameterUpdateListener)
                controller.source).onLoudnessParameterUpdate(parameters);
    }
}
