// Stand-in: the URL parser's failure for a bad part, as OkHttp reports it.
package app.protocol;

public final class ParseErrors {
    private ParseErrors() {
    }

    /** Throws IllegalArgumentException with message, then the quoted value, e.g. Invalid URL port: "x". */
    public static void invalidValue(String value, String message) {
        throw new IllegalArgumentException(message + value + "\"");
    }
}
