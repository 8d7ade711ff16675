/*
 * Reads a whole response body into memory once and caches it in the bytes field, so later getBytes
 * calls return the same array without touching the source again. Checked exceptions from reading
 * are rethrown unchanged through rethrow.
 */
package app.transform;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import logging.Logger;

import okio.BufferedSource;

/**
 * This class buffers the entire body of a response.
 */
public final class BufferedBody {
    public final Response metaData;
    public final ResponseBody body;
    /**
     * Stays null until a read succeeds; a null return from getBytes leaves it null, so the next
     * call tries again.
     */
    public byte[] bytes;

    public BufferedBody(Response metaData, ResponseBody body) {
        this.metaData = metaData;
        this.body = body;
    }

    public byte[] getBytes() {
        try {
            if (bytes == null) {
                long len = body.contentLength();

                // A Java array cannot hold more than Integer.MAX_VALUE bytes, so a larger declared
                // length is logged and null is returned.
                if (len > 2_147_483_647L) {
                    Logger.report(StringUtils.concatLong(len, "Cannot buffer entire body for content length: "));
                    return null;
                }

                BufferedSource source = body.source();
                byte[] read;
                try {
                    read = source.readByteArray();
                } catch (Throwable e) {
                    // If the read fails, the source is still closed, a failure while closing goes
                    // with the first error to c_2.b, and the read error is rethrown.
                    try {
                        source.close();
                    } catch (Throwable closeError) {
                        com.bumptech.glide.c_2.b(e, closeError);
                    }
                    throw e;
                }
                source.close();
                int byteLength = read.length;

                // A length of -1 means the size is unknown, so it is not checked; a declared 100
                // with 90 bytes read throws here.
                if (len != -1 && len != byteLength) {
                    throw new IOException("Content-Length ("
                            + len + ") and stream length (" + byteLength + ") disagree");
                }
                bytes = read;
            }

            return bytes;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast does not check the type, so any Throwable, checked or not,
        // is thrown as it is.
        throw (T) thrown;
    }
}
