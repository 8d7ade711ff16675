// Stand-in: malformed media data; media3's ParserException.
package core;

import androidx.media3.common.C;

public final class ParserException extends androidx.media3.common.ParserException {
    private ParserException(String message, Throwable cause) {
        // Every error here is tagged as manifest data; media3 tags a malformed container
        // C.DATA_TYPE_MEDIA.
        super(message, cause, true, C.DATA_TYPE_MANIFEST);
    }

    /** The content was malformed; loading it again will not help. */
    public static ParserException createMalformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
