// Stand-in: a shrunk HTTP message reader's version token (HTTP/1.1 is versionCode 11), which
// HttpUrlBuilder holds in mode 1; nothing creates that mode.
package app.protocol;

public final class HttpVersion {
    public final int major;
    public final int minor;
    public final int versionCode;

    /** HTTP/1.1. */
    public HttpVersion() {
        this(1, 1);
    }

    private HttpVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.versionCode = major * 10 + minor;
    }

    /** Parses "HTTP/major[.minor]"; anything else gives versionCode 0. */
    public HttpVersion(String token) {
        int parsedMajor = 0;
        int parsedMinor = 0;
        if (token != null && token.startsWith("HTTP/")) {
            String number = token.substring(5);
            int dot = number.indexOf('.');
            try {
                parsedMajor = Integer.parseInt(dot == -1 ? number : number.substring(0, dot));
                parsedMinor = dot == -1 ? 0 : Integer.parseInt(number.substring(dot + 1));
            } catch (NumberFormatException e) {
                parsedMajor = 0;
                parsedMinor = 0;
            }
            if (parsedMajor < 0 || parsedMinor < 0 || parsedMinor > 9) {
                parsedMajor = 0;
                parsedMinor = 0;
            }
        }
        this.major = parsedMajor;
        this.minor = parsedMinor;
        this.versionCode = parsedMajor * 10 + parsedMinor;
    }

    @Override
    public String toString() {
        return "HTTP/" + major + "." + minor;
    }
}
