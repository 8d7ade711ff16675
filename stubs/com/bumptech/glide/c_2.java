// Stand-in: a shrunk holder of library helpers. Request bodies, suppressed errors and QR codes are
// handed on to OkHttp, the Kotlin standard library and ZXing.
package com.bumptech.glide;

import barcode.BarcodeMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import encoding.EncodeException;

import kotlin.ExceptionsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class c_2 {

    private c_2() {
    }

    /** A request body holding the text. */
    public static RequestBody g(String content, MediaType mediaType) {
        return RequestBody.create(content, mediaType);
    }

    /** Attaches a second error to the one being thrown (Kotlin's addSuppressed). */
    public static void b(Throwable error, Throwable suppressed) {
        ExceptionsKt.addSuppressed(error, suppressed);
    }

    /** Encodes the text as a width x height QR code. */
    public static BarcodeMatrix i(int width, int height, String content) throws EncodeException {
        try {
            return new BarcodeMatrix(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height));
        } catch (WriterException e) {
            throw new EncodeException(e.getMessage());
        }
    }
}
