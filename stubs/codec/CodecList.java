// Stand-in: media3's MediaCodecUtil.MediaCodecListCompat (shrunk). Only MediaCallbacks, which
// nothing in the app creates, implements it.
package codec;

import android.media.MediaCodecInfo;

public interface CodecList {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    /** Whether secure decoders are listed separately. */
    boolean isEnabled();

    boolean supportsSecureAvc(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSoftwareOnly(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
