// Stand-in: OkHttp's URL percent-encoding helpers; hands the work on to okhttp3.HttpUrl.
package app.encoding;

import okhttp3.HttpUrl;

/**
 * mask marks the arguments left at their default, bit by bit: 1 pos, 2 limit, 8 alreadyEncoded,
 * 16 strict, 32 plusIsSpace, 64 unicodeAllowed. A default pos or limit covers the whole input, a
 * default flag is false and a flag that was given is true.
 */
public final class PercentEncoder {
    private PercentEncoder() {
    }

    public static String encode(int pos, int limit, int mask, String input, String encodeSet) {
        return HttpUrl.Companion.canonicalize$okhttp(input,
                (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit,
                encodeSet,
                (mask & 8) == 0,
                (mask & 16) == 0,
                (mask & 32) == 0,
                (mask & 64) == 0,
                null);
    }

    /** Here bit 4 marks plusIsSpace left at its default. */
    public static String decode(int pos, int limit, int mask, String input) {
        return HttpUrl.Companion.percentDecode$okhttp(input,
                (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit,
                (mask & 4) == 0);
    }
}
