package errors;

import java.io.IOException;

/** An RTSP session failed: an error status from the server or a message that could not be read. */
public class RtspErrorException extends IOException {
    public RtspErrorException(String message) {
        super(message);
    }

    public RtspErrorException(Throwable cause) {
        super(cause);
    }
}
