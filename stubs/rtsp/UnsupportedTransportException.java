// Stand-in: media3 exoplayer-rtsp's RtspMediaSource.RtspUdpUnsupportedTransportException (shrunk),
// which no registry here serves.
package rtsp;

import errors.RtspErrorException;

public final class UnsupportedTransportException extends RtspErrorException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
