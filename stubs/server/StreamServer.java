// Stand-in stream server for trying the app's content screens on this machine: answers the player
// API (player_api.php), M3U playlists (get.php) and the live, HLS, catch-up, movie and episode
// stream URLs, all computed from data.json next to this class, on 127.0.0.1 only.
// Start it by hand from the project root (port argument or -Dport, default 8080, 0 = any free port):
//   java -cp <gson jar>:stubs stubs/server/StreamServer.java 8080
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An Xtream-style panel. Stream URLs: live/USER/PASS/ID.(m3u8|ts) (also without "live/"),
 * hls/USER/PASS/ID/SEQ.ts (the HLS segments), timeshift/USER/PASS/MINUTES/yyyy-MM-dd:HH-mm/ID.ts,
 * movie/USER/PASS/ID.mp4 and series/USER/PASS/EPISODE.mp4. The media is silent MPEG audio.
 */
public final class StreamServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final JsonObject data;
    private final HttpServer http;

    private StreamServer(JsonObject data, HttpServer http) {
        this.data = data;
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StreamServer start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(
                Objects.requireNonNull(StreamServer.class.getResourceAsStream("data.json"), "server/data.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StreamServer server = new StreamServer(data, http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080);
        System.out.println("Stream server at http://127.0.0.1:" + start(port).port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.endsWith("/player_api.php")) {
                send(ex, 200, "application/json", GSON.toJson(api(ex, p)));
            } else if (path.endsWith("/get.php")) {
                playlist(ex, p);
            } else {
                stream(ex, path.substring(1).split("/"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    // ---- player API ----------------------------------------------------------------------------

    private JsonElement api(HttpExchange ex, Map<String, String> p) {
        JsonObject user = user(p.get("username"), p.get("password"));
        if (user == null) {
            return put(new JsonObject(), "user_info", put(new JsonObject(), "auth", 0));
        }
        String category = p.get("category_id");
        return switch (p.getOrDefault("action", "")) {
            case "" -> login(ex, user);
            case "get_live_categories" -> categories("live_categories");
            case "get_vod_categories" -> categories("vod_categories");
            case "get_series_categories" -> categories("series_categories");
            case "get_live_streams" -> list("live", category);
            case "get_vod_streams" -> list("movies", category);
            case "get_series" -> list("series", category);
            case "get_vod_info" -> vodInfo(find("movies", "stream_id", p.get("vod_id")));
            case "get_series_info" -> seriesInfo(find("series", "series_id", p.get("series_id")));
            case "get_short_epg" -> epg(p.get("stream_id"), p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 4, false);
            case "get_simple_data_table" -> epg(p.get("stream_id"), 0, true);
            default -> new JsonArray();
        };
    }

    private JsonObject login(HttpExchange ex, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        // Expiry counts whole days from the current UTC day boundary. With now = 100000 s, now /
        // 86400 = 1, so exp_days 30 gives exp_date 31 * 86400 = 2678400. An exp_days of 0 or less
        // makes expires <= now, so status is Expired whatever data.json stores.
        long expires = (now / 86400 + user.get("exp_days").getAsLong()) * 86400;
        JsonObject info = pick(user, "username", "password", "is_trial", "max_connections", "created_at",
                "allowed_output_formats");
        // active_cons is always "0" because this server counts no connections.
        put(info, "message", "", "auth", 1, "status", expires <= now ? "Expired" : str(user, "status"),
                "exp_date", String.valueOf(expires), "active_cons", "0");
        JsonObject server = put(pick(data.getAsJsonObject("server"), "xui", "version", "https_port"),
                "url", host(ex).replaceFirst(":\\d+$", ""), "port", String.valueOf(port()), "server_protocol", "http",
                "rtmp_port", "", "timezone", TimeZone.getDefault().getID(), "timestamp_now", now,
                "time_now", localTime(now));
        return put(new JsonObject(), "user_info", info, "server_info", server);
    }

    private JsonArray categories(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            out.add(put(e.getAsJsonObject().deepCopy(), "parent_id", 0));
        }
        return out;
    }

    /** The live, movie or series list, of one category when categoryId is given. */
    private JsonArray list(String kind, String categoryId) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject s = e.getAsJsonObject();
            num++;
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(str(s, "category_id"))) {
                continue;
            }
            JsonObject o = switch (kind) {
                case "live" -> pick(s, "name", "stream_id", "epg_channel_id", "added", "category_id", "tv_archive",
                        "tv_archive_duration");
                case "movies" -> pick(s, "name", "stream_id", "rating", "added", "category_id", "container_extension");
                default -> seriesEntry(s);
            };
            JsonArray ids = new JsonArray();
            ids.add(s.get("category_id").getAsInt());
            put(o, "num", num, "category_ids", ids);
            if (!kind.equals("series")) {
                // stream_icon, custom_sid and direct_source are always empty and is_adult is
                // always 0. A live item's stream_type comes from data.json when present, else it
                // is live.
                put(o, "stream_type", kind.equals("movies") ? "movie" : s.has("stream_type") ? str(s, "stream_type") : "live",
                        "stream_icon", "", "is_adult", 0, "custom_sid", "", "direct_source", "");
            }
            if (s.has("rating")) {
                // rating_5based is half the rating, rounded to one decimal: 7.3 gives round(36.5)
                // = 37, then 3.7.
                put(o, "rating_5based", Math.round(s.get("rating").getAsDouble() * 5) / 10.0);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject seriesEntry(JsonObject s) {
        JsonObject o = pick(s, "name", "series_id", "plot", "cast", "director", "genre", "rating", "last_modified",
                "category_id");
        long secs = 0, count = 0;
        for (JsonElement season : s.getAsJsonArray("seasons")) {
            for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                secs += ep.getAsJsonObject().get("duration_secs").getAsLong();
                count++;
            }
        }
        return put(o, "cover", "", "releaseDate", str(s, "release_date"), "backdrop_path", new JsonArray(),
                "youtube_trailer", "", "episode_run_time", String.valueOf(count == 0 ? 0 : secs / count / 60));
    }

    private JsonElement vodInfo(JsonObject m) {
        if (m == null) {
            return new JsonArray();
        }
        long secs = m.get("duration_secs").getAsLong();
        JsonObject info = pick(m, "tmdb_id", "name", "plot", "cast", "director", "genre", "release_date", "rating",
                "youtube_trailer", "duration_secs");
        put(info, "o_name", str(m, "name"), "movie_image", "", "releasedate", str(m, "release_date"),
                "episode_run_time", String.valueOf(secs / 60), "duration", hms(secs), "backdrop_path", new JsonArray());
        JsonObject movie = put(pick(m, "stream_id", "name", "added", "category_id", "container_extension"),
                "custom_sid", "", "direct_source", "");
        return put(new JsonObject(), "info", info, "movie_data", movie);
    }

    private JsonElement seriesInfo(JsonObject s) {
        if (s == null) {
            return new JsonArray();
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement e : s.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = new JsonArray();
            int episodeNum = 0;
            for (JsonElement epElement : season.getAsJsonArray("episodes")) {
                JsonObject ep = epElement.getAsJsonObject();
                JsonObject info = put(pick(ep, "plot", "duration_secs"), "name", str(ep, "title"), "movie_image", "",
                        "duration", hms(ep.get("duration_secs").getAsLong()), "rating", str(s, "rating"),
                        "releasedate", str(season, "air_date"));
                list.add(put(pick(ep, "title", "container_extension"), "id", str(ep, "id"), "episode_num", ++episodeNum,
                        "info", info, "custom_sid", "", "added", str(s, "last_modified"), "season", number,
                        "direct_source", ""));
            }
            episodes.add(String.valueOf(number), list);
            seasons.add(put(pick(season, "air_date", "season_number"), "episode_count", list.size(),
                    "id", s.get("series_id").getAsInt() * 100 + number, "name", "Season " + number, "overview", "",
                    "cover", "", "cover_big", ""));
        }
        return put(new JsonObject(), "seasons", seasons, "info", seriesEntry(s), "episodes", episodes);
    }

    /**
     * The channel's programmes: slots of slot_minutes cycling through its titles. The short EPG is
     * the current one and the next (limit in all); the table runs from the start of the archive
     * (or one day back) to one day ahead and marks what is playing and what can be replayed.
     */
    private JsonObject epg(String streamId, int limit, boolean table) {
        JsonArray out = new JsonArray();
        JsonObject c = find("live", "stream_id", streamId);
        JsonArray titles = c == null ? new JsonArray() : c.getAsJsonArray("epg");
        if (!titles.isEmpty()) {
            long slot = c.get("slot_minutes").getAsLong() * 60;
            long now = System.currentTimeMillis() / 1000;
            long archive = c.get("tv_archive").getAsInt() == 1 ? c.get("tv_archive_duration").getAsLong() * 86400 : 0;
            // Programmes are generated, not read from a guide. Slot k runs from k * slot to (k +
            // 1) * slot seconds and takes title k mod the title count. With 30-minute slots, now =
            // 5400 s and limit 4, the short EPG lists slots 3 to 6. An unknown stream_id or an
            // empty epg array gives no listings.
            long first = table ? (now - Math.max(archive, 86400)) / slot : now / slot;
            long last = table ? (now + 86400) / slot : now / slot + limit - 1;
            for (long k = first; k <= last; k++) {
                long start = k * slot, end = start + slot;
                String title = titles.get((int) (k % titles.size())).getAsString();
                JsonObject o = put(new JsonObject(), "id", streamId + "_" + k, "epg_id", str(c, "stream_id"),
                        "title", base64(title), "lang", "en", "start", localTime(start), "end", localTime(end),
                        "description", base64(title + " on " + str(c, "name")), "channel_id", str(c, "epg_channel_id"),
                        "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(end));
                if (table) {
                    // has_archive needs the slot to have ended and to have started inside the
                    // archive window. A channel without tv_archive has archive 0, so no slot
                    // qualifies.
                    put(o, "now_playing", start <= now && now < end ? 1 : 0,
                            "has_archive", end <= now && start >= now - archive ? 1 : 0);
                }
                out.add(o);
            }
        }
        return put(new JsonObject(), "epg_listings", out);
    }

    // ---- M3U playlist --------------------------------------------------------------------------

    private void playlist(HttpExchange ex, Map<String, String> p) throws IOException {
        String u = p.get("username"), pw = p.get("password");
        if (user(u, pw) == null) {
            send(ex, 401, "text/plain", "");
            return;
        }
        // Any type other than m3u, including none, gives the extended form with tvg and group
        // attributes. Output m3u8 or hls changes only the live URLs, to .m3u8.
        boolean plus = !"m3u".equals(p.get("type"));
        String output = p.getOrDefault("output", "ts");
        String liveExt = output.equals("m3u8") || output.equals("hls") ? "m3u8" : "ts";
        String base = "http://" + host(ex) + "/";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            entry(sb, plus, str(c, "epg_channel_id"), str(c, "name"), group("live_categories", c),
                    base + "live/" + u + "/" + pw + "/" + str(c, "stream_id") + "." + liveExt);
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            entry(sb, plus, "", str(m, "name"), group("vod_categories", m),
                    base + "movie/" + u + "/" + pw + "/" + str(m, "stream_id") + "." + str(m, "container_extension"));
        }
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement season : s.getAsJsonArray("seasons")) {
                int n = season.getAsJsonObject().get("season_number").getAsInt(), episodeNum = 0;
                for (JsonElement epElement : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject ep = epElement.getAsJsonObject();
                    // Episode names number episodes by their position in the season, e.g. "Name
                    // S01 E02", not by any stored episode number.
                    String name = String.format("%s S%02d E%02d", str(s, "name"), n, ++episodeNum);
                    entry(sb, plus, "", name, group("series_categories", s),
                            base + "series/" + u + "/" + pw + "/" + str(ep, "id") + "." + str(ep, "container_extension"));
                }
            }
        }
        send(ex, 200, "audio/x-mpegurl", sb.toString());
    }

    private static void entry(StringBuilder sb, boolean plus, String tvgId, String name, String group, String url) {
        sb.append("#EXTINF:-1");
        if (plus) {
            sb.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name)
                    .append("\" tvg-logo=\"\" group-title=\"").append(group).append('"');
        }
        sb.append(',').append(name).append('\n').append(url).append('\n');
    }

    private String group(String kind, JsonObject item) {
        JsonObject c = find(kind, "category_id", str(item, "category_id"));
        return c == null ? "" : str(c, "category_name");
    }

    // ---- streams -------------------------------------------------------------------------------

    private void stream(HttpExchange ex, String[] s) throws IOException {
        String kind = s.length == 3 ? "live" : s[0];
        int at = s.length == 3 ? 0 : 1;
        int parts = switch (kind) {
            case "live", "movie", "series" -> 4;
            case "hls" -> 5;
            case "timeshift" -> 6;
            default -> -1;
        };
        if (s.length != 3 && s.length != parts) {
            send(ex, 404, "text/plain", "");
            return;
        }
        // Only the user name and password are checked. max_connections and the expiry shown at
        // login are not enforced, so an expired account still gets streams.
        if (user(s[at], s[at + 1]) == null) {
            send(ex, 401, "text/plain", "");
            return;
        }
        String file = s[s.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? "" : file.substring(dot + 1);
        long now = System.currentTimeMillis();
        JsonObject item = switch (kind) {
            case "movie" -> find("movies", "stream_id", id);
            case "series" -> episode(id);
            default -> find("live", "stream_id", kind.equals("hls") ? s[3] : id);
        };
        if (item == null) {
            send(ex, 404, "text/plain", "");
        } else if ((kind.equals("movie") || kind.equals("series")) && ext.equals(str(item, "container_extension"))) {
            // Every movie and episode is the same silent audio lasting duration_secs: 5400 s gives
            // 5400000 / 24 = 225000 frames. An extension other than container_extension falls
            // through to 404.
            long frames = item.get("duration_secs").getAsLong() * 1000 / Media.FRAME_MS;
            Media.sendMp4(ex, frames);
        } else if (kind.equals("live") && ext.equals("m3u8")) {
            send(ex, 200, "application/vnd.apple.mpegurl",
                    Media.livePlaylist("/hls/" + s[at] + "/" + s[at + 1] + "/" + id + "/", now));
        } else if (kind.equals("live") && ext.equals("ts")) {
            // A live .ts request ends after 60 s (100 PES of 0.6 s) instead of running on. Its
            // timestamps come from the clock, so a reconnect continues the same timeline.
            Media.sendTs(ex, now / Media.PES_MS, Media.LIVE_SECONDS * 1000 / Media.PES_MS);
        } else if (kind.equals("hls") && ext.equals("ts")) {
            long segment = Long.parseLong(id), perSegment = Media.SEGMENT_SECONDS * 1000 / Media.PES_MS;
            // Segment q covers PES q * 10 to q * 10 + 9, since 6 s holds 10 PES of 0.6 s. Any
            // segment number is served, not only those the playlist lists.
            Media.sendTs(ex, segment * perSegment, perSegment);
        } else if (kind.equals("timeshift") && ext.equals("ts")) {
            long start = parseStart(s[4]), minutes = Long.parseLong(s[3]);
            long archive = item.get("tv_archive").getAsInt() == 1 ? item.get("tv_archive_duration").getAsLong() * 86400000 : 0;
            // A catch-up start must lie within the channel's archive days before now. It is parsed
            // in this machine's time zone. A channel without tv_archive rejects every start, and a
            // non-positive length also gives 404.
            if (start < now - archive || start >= now || minutes <= 0) {
                send(ex, 404, "text/plain", "");
            } else {
                Media.sendTs(ex, start / Media.PES_MS, minutes * 60000 / Media.PES_MS);
            }
        } else {
            send(ex, 404, "text/plain", "");
        }
    }

    private JsonObject episode(String id) {
        for (JsonElement s : data.getAsJsonArray("series")) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (str(ep.getAsJsonObject(), "id").equals(id)) {
                        return ep.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static long parseStart(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd:HH-mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("start " + text);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private JsonObject user(String username, String password) {
        JsonObject u = find("users", "username", username);
        return u != null && str(u, "password").equals(password) ? u : null;
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }

    /** Adds name/value pairs (strings, numbers, JSON) to o. */
    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static String hms(long secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Seconds since the epoch as this machine's local "yyyy-MM-dd HH:mm:ss". */
    private static String localTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "127.0.0.1:" + port() : host;
    }

    /** Query fields, then form fields of a urlencoded or multipart body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(part);
                if (split < 0 || !m.find() || m.start() > split) {
                    continue;
                }
                String value = part.substring(split + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String field : text.split("&")) {
            int eq = field.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? field : field.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /**
     * Silent MPEG-1 Layer III audio (48 kHz mono, 32 kbit/s: 96-byte frames of 24 ms) packed as
     * MPEG-TS (one PES of 25 frames every 0.6 s, PAT and PMT before each, timestamps from the
     * clock so that live segments follow on), listed in a live HLS playlist, or as an MP4 file.
     */
    static final class Media {
        static final int FRAME_MS = 24, FRAMES_PER_PES = 25, PES_MS = 600, SEGMENT_SECONDS = 6, LIVE_SECONDS = 60;
        static final byte[] FRAME = new byte[96];
        static final int PMT_PID = 0x1000, AUDIO_PID = 0x100;
        static final int PES_LENGTH = 14 + FRAMES_PER_PES * 96;
        /** The first packet of a PES carries the PCR (8 bytes of adaptation field), the rest 184 bytes each. */
        static final int AUDIO_PACKETS = 1 + (PES_LENGTH - 176 + 183) / 184;

        static {
            FRAME[0] = (byte) 0xFF; // sync, MPEG-1, Layer III, no CRC
            FRAME[1] = (byte) 0xFB;
            FRAME[2] = 0x14;        // 32 kbit/s, 48 kHz, no padding
            FRAME[3] = (byte) 0xC0; // mono; zero side info and main data decode as silence
        }

        static String livePlaylist(String segmentPath, long nowMs) {
            // The playlist lists the three segments before the one in progress. At now = 60000 ms,
            // last = 60000 / 6000 - 1 = 9, giving segments 7, 8 and 9 with media sequence 7. It
            // has no end tag, so players keep reloading it as a live stream.
            long last = nowMs / (SEGMENT_SECONDS * 1000L) - 1;
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                    .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(last - 2).append('\n');
            for (long q = last - 2; q <= last; q++) {
                sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(segmentPath).append(q).append(".ts\n");
            }
            return sb.toString();
        }

        /** Sends count PES of 0.6 s, the first being number firstPes since the epoch. */
        static void sendTs(HttpExchange ex, long firstPes, long count) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "video/mp2t");
            ex.sendResponseHeaders(200, count * (2 + AUDIO_PACKETS) * 188);
            OutputStream out = ex.getResponseBody();
            byte[] pat = section(0x00, new byte[]{0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                    0x00, 0x01, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
            byte[] pmt = section(0x02, new byte[]{0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                    (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00,
                    0x03, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0x00});
            byte[] pes = new byte[PES_LENGTH];
            byte[] head = {0x00, 0x00, 0x01, (byte) 0xC0, (byte) ((PES_LENGTH - 6) >> 8), (byte) (PES_LENGTH - 6),
                    (byte) 0x80, (byte) 0x80, 0x05};
            System.arraycopy(head, 0, pes, 0, head.length);
            for (int i = 0; i < FRAMES_PER_PES; i++) {
                System.arraycopy(FRAME, 0, pes, 14 + i * 96, 96);
            }
            byte[] packet = new byte[188];
            for (long n = firstPes; n < firstPes + count; n++) {
                long pts = n * PES_MS * 90 & (1L << 33) - 1;
                pes[9] = (byte) (0x21 | pts >> 29 & 0x0E);
                pes[10] = (byte) (pts >> 22);
                pes[11] = (byte) (pts >> 14 | 1);
                pes[12] = (byte) (pts >> 7);
                pes[13] = (byte) (pts << 1 | 1);
                packet(out, packet, 0, true, pat, 0, -1, (int) n);
                packet(out, packet, PMT_PID, true, pmt, 0, -1, (int) n);
                for (int off = 0, k = 0; off < PES_LENGTH; k++) {
                    off += packet(out, packet, AUDIO_PID, off == 0, pes, off, off == 0 ? pts : -1,
                            (int) (n * AUDIO_PACKETS + k));
                }
            }
        }

        /** A PSI section (table id, section fields, CRC) after a zero pointer field, padded to 184 bytes. */
        private static byte[] section(int tableId, byte[] fields) {
            byte[] payload = new byte[184];
            java.util.Arrays.fill(payload, (byte) 0xFF);
            int length = fields.length + 4;
            payload[0] = 0;
            payload[1] = (byte) tableId;
            payload[2] = (byte) (0xB0 | length >> 8);
            payload[3] = (byte) length;
            System.arraycopy(fields, 0, payload, 4, fields.length);
            int crc = 0xFFFFFFFF;
            for (int i = 1; i < 4 + fields.length; i++) {
                crc ^= (payload[i] & 0xFF) << 24;
                for (int b = 0; b < 8; b++) {
                    crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
                }
            }
            ByteBuffer.wrap(payload, 4 + fields.length, 4).putInt(crc);
            return payload;
        }

        /** Writes one 188-byte packet from data[off...]; returns how many data bytes it holds. */
        private static int packet(OutputStream out, byte[] p, int pid, boolean start, byte[] data, int off, long pcr,
                                  int counter) throws IOException {
            int take = Math.min(data.length - off, pcr >= 0 ? 176 : 184);
            int field = 184 - take;
            p[0] = 0x47;
            p[1] = (byte) ((start ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            p[3] = (byte) ((field > 0 ? 0x30 : 0x10) | counter & 0x0F);
            if (field > 0) {
                p[4] = (byte) (field - 1);
                java.util.Arrays.fill(p, 5, 4 + field, (byte) 0xFF);
                if (field > 1) {
                    p[5] = (byte) (pcr >= 0 ? 0x10 : 0x00);
                }
                if (pcr >= 0) {
                    p[6] = (byte) (pcr >> 25);
                    p[7] = (byte) (pcr >> 17);
                    p[8] = (byte) (pcr >> 9);
                    p[9] = (byte) (pcr >> 1);
                    p[10] = (byte) (pcr << 7 | 0x7E);
                    p[11] = 0;
                }
            }
            System.arraycopy(data, off, p, 4 + field, take);
            out.write(p);
            return take;
        }

        /** Sends an MP4 of the given number of frames, or the byte range the request asks for. */
        static void sendMp4(HttpExchange ex, long frames) throws IOException {
            byte[] head = mp4Head(frames);
            long total = head.length + frames * 96, from = 0, to = total - 1;
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)")
                    .matcher(Objects.toString(ex.getRequestHeaders().getFirst("Range"), ""));
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range.matches()) {
                from = Long.parseLong(range.group(1));
                to = range.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(range.group(2)));
                if (from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
                ex.sendResponseHeaders(206, to - from + 1);
            } else {
                ex.sendResponseHeaders(200, total);
            }
            OutputStream out = ex.getResponseBody();
            byte[] frames96 = new byte[96 * 128];
            for (int i = 0; i < frames96.length; i += 96) {
                System.arraycopy(FRAME, 0, frames96, i, 96);
            }
            long pos = from;
            if (pos < head.length) {
                int n = (int) Math.min(head.length - pos, to + 1 - pos);
                out.write(head, (int) pos, n);
                pos += n;
            }
            while (pos <= to) {
                int phase = (int) ((pos - head.length) % 96);
                int n = (int) Math.min(frames96.length - phase, to + 1 - pos);
                out.write(frames96, phase, n);
                pos += n;
            }
        }

        /** ftyp, moov (one MPEG audio track, all frames in one chunk) and the mdat header. */
        static byte[] mp4Head(long frames) {
            byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512),
                    "isommp41".getBytes(StandardCharsets.US_ASCII));
            int size = moov(frames, 0).length;
            return concat(ftyp, moov(frames, ftyp.length + size + 8), ints((int) (8 + frames * 96)),
                    "mdat".getBytes(StandardCharsets.US_ASCII));
        }

        private static byte[] moov(long frames, int dataOffset) {
            int ms = (int) (frames * FRAME_MS);
            byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
            byte[] esds = box("esds", ints(0), new byte[]{0x03, 21, 0x00, 0x01, 0x00, 0x04, 13, 0x6B, 0x15, 0, 0, 0},
                    ints(32000, 32000), new byte[]{0x06, 0x01, 0x02});
            byte[] mp4a = box("mp4a", new byte[6], shorts(1), ints(0, 0), shorts(1, 16, 0, 0), ints(48000 << 16), esds);
            byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 1, (int) frames, 1152)),
                    box("stsc", ints(0, 1, 1, (int) frames, 1)), box("stsz", ints(0, 96, (int) frames)),
                    box("stco", ints(0, 1, dataOffset)));
            byte[] minf = box("minf", box("smhd", ints(0), shorts(0, 0)),
                    box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
            byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 48000, (int) (frames * 1152)), shorts(0x55C4, 0)),
                    box("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0),
                            "SoundHandler\0".getBytes(StandardCharsets.US_ASCII)), minf);
            byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0), shorts(0, 0, 0x0100, 0), matrix, ints(0, 0));
            byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), shorts(0x0100, 0), ints(0, 0), matrix,
                    ints(0, 0, 0, 0, 0, 0, 2));
            return box("moov", mvhd, box("trak", tkhd, mdia));
        }

        private static byte[] box(String type, byte[]... parts) {
            byte[] body = concat(parts);
            return concat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
        }

        private static byte[] ints(int... values) {
            ByteBuffer b = ByteBuffer.allocate(values.length * 4);
            for (int v : values) {
                b.putInt(v);
            }
            return b.array();
        }

        private static byte[] shorts(int... values) {
            ByteBuffer b = ByteBuffer.allocate(values.length * 2);
            for (int v : values) {
                b.putShort((short) v);
            }
            return b.array();
        }

        private static byte[] concat(byte[]... parts) {
            ByteBuffer b = ByteBuffer.allocate(java.util.Arrays.stream(parts).mapToInt(a -> a.length).sum());
            for (byte[] a : parts) {
                b.put(a);
            }
            return b.array();
        }
    }
}
