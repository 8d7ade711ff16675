// Stand-in: media3 exoplayer-rtsp's RtspMessageUtil (shrunk), which no registry here serves: RTSP
// message syntax. Methods are numbered: 1 ANNOUNCE, 2 DESCRIBE, 3 GET_PARAMETER, 4 OPTIONS, 5
// PAUSE, 6 PLAY, 7 PLAY_NOTIFY, 8 RECORD, 9 REDIRECT, 10 SETUP, 11 SET_PARAMETER, 12 TEARDOWN.
package rtsp;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import core.ParserException;
import net.RtspAddress;
import transport.SessionTransport;

public final class RtspUtil {
    public static final String CRLF = "\r\n";
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");

    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    private static final Pattern SESSION_HEADER_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern WWW_AUTHENTICATE_PATTERN = Pattern.compile(
            "(Basic|Digest)\\s+realm=\"([^\"\\x00-\\x08\\x0A-\\x1f\\x7f]+)\"(?:,\\s?nonce=\"([^\"]+)\")?(?:,\\s?opaque=\"([^\"]+)\")?");
    private static final long DEFAULT_SESSION_TIMEOUT_MS = 60_000;

    /** Credentials a server asked for: 1 Basic, 2 Digest. */
    public static final class AuthenticationInfo {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        public AuthenticationInfo(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        /** The Authorization header value for a request with method to uri. */
        public String getAuthorizationHeaderValue(RtspAddress user, Uri uri, int method) {
            if (scheme == 1) {
                String token = user.username + ":" + user.password;
                return "Basic " + Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            String ha1 = md5(user.username + ":" + realm + ":" + user.password);
            String ha2 = md5(toMethodString(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            String value = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                    user.username, realm, nonce, uri, response);
            return opaque == null ? value : value + ", opaque=\"" + opaque + "\"";
        }

        private static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private RtspUtil() {
    }

    /** The method number of a method name. Unknown names throw IllegalArgumentException. */
    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    public static String toMethodString(int method) {
        if (method < 1 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    /** The methods a Public header lists; none when the header is missing. */
    public static List<Integer> parsePublicHeader(String header) {
        // Unlike media3's RtspMessageUtil, which returns an ImmutableList, this stub returns a
        // mutable ArrayList, and it is empty for a null header.
        List<Integer> methods = new ArrayList<>();
        if (header == null) {
            return methods;
        }
        for (String name : header.split(",\\s?")) {
            methods.add(parseMethod(name.trim()));
        }
        return methods;
    }

    /** Session id and timeout; the timeout defaults to 60 s. */
    public static SessionTransport parseSessionHeader(String header) throws ParserException {
        Matcher matcher = SESSION_HEADER_PATTERN.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.createMalformed(header, null);
        }
        String timeout = matcher.group(2);
        long timeoutMs = DEFAULT_SESSION_TIMEOUT_MS;
        if (timeout != null) {
            try {
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.createMalformed(header, e);
            }
        }
        return new SessionTransport(matcher.group(1), timeoutMs);
    }

    /** Credentials in the URI's user info ("user:password"), or null. */
    public static RtspAddress parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        String[] parts = userInfo.split(":", 2);
        return new RtspAddress(parts[0], parts[1]);
    }

    public static AuthenticationInfo parseWwwAuthenticateHeader(String header) throws ParserException {
        Matcher matcher = WWW_AUTHENTICATE_PATTERN.matcher(header);
        if (!matcher.find()) {
            throw ParserException.createMalformed("Invalid WWW-Authenticate header " + header, null);
        }
        if ("Basic".equals(matcher.group(1))) {
            return new AuthenticationInfo(1, matcher.group(2), "", "");
        }
        return new AuthenticationInfo(2, matcher.group(2), matcher.group(3) == null ? "" : matcher.group(3), matcher.group(4));
    }
}
