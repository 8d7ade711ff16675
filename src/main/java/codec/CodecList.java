package codec;

import android.media.MediaCodecInfo;

/** The device's media codecs and what they support. */
public interface CodecList {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    /** Whether secure decoders are listed separately. */
    boolean isEnabled();

    boolean supportsSecureAvc(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSoftwareOnly(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
