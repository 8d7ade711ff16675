// Stand-in: OkHttp's string scanning helpers; hands the work on to okhttp3.internal.Util.
package app.parse;

import okhttp3.internal.Util;

public final class UrlParser {
    private UrlParser() {
    }

    public static int firstNonWhitespace(int pos, int limit, String input) {
        return Util.indexOfFirstNonAsciiWhitespace(input, pos, limit);
    }

    public static int lastNonWhitespace(int pos, int limit, String input) {
        return Util.indexOfLastNonAsciiWhitespace(input, pos, limit);
    }

    /** The first index in pos..limit holding one of delimiters, or limit. */
    public static int delimiterOffset(int pos, int limit, String input, String delimiters) {
        return Util.delimiterOffset(input, delimiters, pos, limit);
    }

    /** The first index in pos..limit holding delimiter, or limit. */
    public static int indexOfChar(String input, char delimiter, int pos, int limit) {
        return Util.delimiterOffset(input, delimiter, pos, limit);
    }
}
