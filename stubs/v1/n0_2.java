// Stand-in: media3's PlaybackException under its shrunk name; hands its message on.
package v1;

import androidx.media3.common.PlaybackException;

public final class n0_2 {

    public final PlaybackException exception;

    public n0_2(PlaybackException exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return exception.getMessage();
    }
}
