// Stand-in for the Xtream-style URL builders of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds the URLs of an Xtream-style panel: the player API query and the stream paths
 * (live/, movie/, series/ followed by user name, password and stream id).
 */
public final class PlayerAPI {

    private PlayerAPI() {
    }

    /** The player API URL ({@code .../player_api.php}) with the login and the action as query. */
    public static String getData(String apiUrl, String username, String password, String action) {
        return apiUrl + "?username=" + encode(username) + "&password=" + encode(password)
                + "&action=" + encode(action);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** {@code baseUrl} ends with "/"; {@code extension} is the container without the dot. */
    public static String getMovieURL(String baseUrl, String username, String password, String streamId, String extension) {
        return baseUrl + "movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }

    /** {@code baseUrl} ends with "/"; {@code extension} is the container without the dot. */
    public static String getEpisodeURL(String baseUrl, String username, String password, String episodeId, String extension) {
        return baseUrl + "series/" + username + "/" + password + "/" + episodeId + "." + extension;
    }

    /**
     * A live stream on an XUI panel is served under live/; other servers take the short path
     * without it. {@code baseUrl} ends with "/"; {@code type} is ".m3u8" or ".ts".
     */
    public static String getLiveURL(boolean xui, String baseUrl, String username, String password, String streamId, String type) {
        return baseUrl + (xui ? "live/" : "") + username + "/" + password + "/" + streamId + type;
    }

    /** A live stream from a server URL and its port (left out when empty); {@code type} is ".m3u8" or ".ts". */
    public static String getLiveURL(String serverUrl, String port, String username, String password, String streamId, String type) {
        String base = serverUrl + (port == null || port.isEmpty() ? "" : ":" + port);
        return base + "/live/" + username + "/" + password + "/" + streamId + type;
    }
}
