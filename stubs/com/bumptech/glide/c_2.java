// Stand-in: a shrunk holder of library helpers. Request bodies and suppressed errors are handed
// on to OkHttp and the JDK; QR encoding belongs to a library that is not served here, so it
// always fails and the screens leave the QR code out.
package com.bumptech.glide;

import barcode.BarcodeMatrix;

import encoding.EncodeException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class c_2 {

    private c_2() {
    }

    /** A request body holding the text. */
    public static RequestBody g(String content, MediaType mediaType) {
        return RequestBody.create(content, mediaType);
    }

    /** Attaches a second error to the one being thrown. */
    public static void b(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /** Would encode the text as a width x height QR code. */
    public static BarcodeMatrix i(int width, int height, String content) throws EncodeException {
        throw new EncodeException("QR encoding is not available");
    }
}
