package rtsp;

import errors.RtspErrorException;

/** The server refused the requested transport (461) for a non-TCP setup; TCP may still work. */
public final class UnsupportedTransportException extends RtspErrorException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
