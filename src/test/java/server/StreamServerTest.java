package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sends the stand-in stream server the player API requests the app sends, as the app sends them. */
public class StreamServerTest {

    /**
     * Shared by every test in the class, and valid only between startServer and stopServer.
     */
    private static StreamServer server;
    private static final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port; api() reads the chosen one back through
        // port().
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String api() {
        // Built on each call because the port is only known once the server has started.
        return "http://127.0.0.1:" + server.port() + "/player_api.php";
    }

    /** A multipart POST with the given name/value pairs, like the app's form bodies. */
    private static JsonElement post(String... fields) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields come in name/value pairs, so callers pass an even count; for example,
        // ("username", "demo", "password", "demo123") gives two form parts.
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(api()).post(body.build()).build());
    }

    private static JsonElement call(Request request) throws IOException {
        // Try-with-resources closes the response once the body string has been read.
        try (Response response = client.newCall(request).execute()) {
            // Any status other than 200 fails the test before the body is parsed.
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string());
        }
    }

    @Test
    public void loginAnswersUserAndServerInfo() throws IOException {
        JsonObject reply = post("username", "demo", "password", "demo123").getAsJsonObject();
        JsonObject user = reply.getAsJsonObject("user_info");
        assertEquals(1, user.get("auth").getAsInt());
        assertEquals("Active", user.get("status").getAsString());
        // exp_date is in Unix seconds, so it is compared with the current milliseconds divided by
        // 1000.
        assertTrue(user.get("exp_date").getAsLong() > System.currentTimeMillis() / 1000);
        assertTrue(user.getAsJsonArray("allowed_output_formats").toString().contains("m3u8"));
        JsonObject info = reply.getAsJsonObject("server_info");
        assertEquals("127.0.0.1", info.get("url").getAsString());
        assertEquals(String.valueOf(server.port()), info.get("port").getAsString());
        assertEquals("http", info.get("server_protocol").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        JsonObject reply = post("username", "demo", "password", "wrong").getAsJsonObject();
        assertEquals(0, reply.getAsJsonObject("user_info").get("auth").getAsInt());
        assertFalse(reply.has("server_info"));
    }

    @Test
    public void categoriesThenStreamsOfOneCategory() throws IOException {
        JsonArray categories = post("username", "demo", "password", "demo123", "action", "get_live_categories")
                .getAsJsonArray();
        assertFalse(categories.isEmpty());
        // Index 1 needs the server to return at least two categories.
        JsonObject category = categories.get(1).getAsJsonObject();
        assertFalse(category.get("category_name").getAsString().isEmpty());
        String id = category.get("category_id").getAsString();

        // The GET form the app falls back to: the fields in the query.
        JsonArray streams = call(new Request.Builder().url(api() + "?username=demo&password=demo123"
                + "&action=get_live_streams&category_id=" + id).build()).getAsJsonArray();
        assertFalse(streams.isEmpty());
        int all = post("username", "demo", "password", "demo123", "action", "get_live_streams").getAsJsonArray().size();
        // A different size from the full list shows the category_id filter was applied.
        assertNotEquals(all, streams.size());
        for (JsonElement e : streams) {
            JsonObject stream = e.getAsJsonObject();
            assertEquals(id, stream.get("category_id").getAsString());
            assertFalse(stream.get("name").getAsString().isEmpty());
            assertTrue(stream.get("stream_id").getAsInt() > 0);
            // Presence only is checked, since the values of these fields can vary.
            assertTrue(stream.has("stream_icon") && stream.has("tv_archive"));
        }
    }
}
