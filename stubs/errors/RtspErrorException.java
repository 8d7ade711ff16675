// Stand-in: media3 exoplayer-rtsp's RtspMediaSource.RtspPlaybackException (shrunk), which no
// registry here serves.
package errors;

import java.io.IOException;

public class RtspErrorException extends IOException {
    public RtspErrorException(String message) {
        super(message);
    }

    public RtspErrorException(Throwable cause) {
        super(cause);
    }
}
