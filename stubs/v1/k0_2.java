// Stand-in: media3's MimeTypes (shrunk); hands the work on to androidx.media3.common.MimeTypes.
package v1;

import androidx.media3.common.MimeTypes;

public final class k0_2 {
    private k0_2() {
    }

    /** The C.TRACK_TYPE_* of a MIME type. */
    public static int i(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }
}
