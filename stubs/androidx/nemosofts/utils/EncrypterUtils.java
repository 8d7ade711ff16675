// Stand-in for the Base64 helpers of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Plain Base64, as the panel's EPG answers use it for programme titles, and as the app sends its
 * request payloads. It decodes no hidden strings of the app.
 */
public final class EncrypterUtils {

    private EncrypterUtils() {
    }

    /** Decodes Base64 text as UTF-8; text that is not Base64 is returned as is. */
    public static String decodeBase64(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String toBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
