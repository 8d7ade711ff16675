/*
 * These tests cover adding an M3U playlist by URL through the add-playlist screen. Each test
 * starts a local StreamServer, and tearDown clears the in-memory live list that PreferenceHelper
 * keeps. The main test parses the same playlist itself to derive the expected live entries, live
 * groups and movie groups. It then compares these with what is stored and with what the channel
 * and movie screens show. Error cases cover a refused password, a playlist with no addresses and
 * an empty name. waitFor bridges worker threads and the paused main looper by polling and idling
 * until a condition holds.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.beeplayer.pro.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.BannerItem;
import model.CategoryItem;
import model.LiveItem;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import lantevik.streambox.utils.helper.PreferenceHelper;
import server.StreamServer;

/**
 * Adding an M3U playlist by URL on the add-playlist screen: the list is fetched from the stream
 * server, its entries stored as the live list, and the playlist screens show its groups.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private StreamServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StreamServer.start(0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        PreferenceHelper.resetLive(); // the channel list is held in memory across tests
    }

    private String m3uUrl(String password) {
        return "http://127.0.0.1:" + server.port() + "/get.php?username=demo&password=" + password
                + "&type=m3u_plus&output=ts";
    }

    /** Runs main-looper work until the condition holds, waiting for the tasks' worker threads. */
    static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline of 15 seconds; the assertion fails with "timed out" once it passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types name and URL in URL mode and presses add, as the user does. */
    private AddPlaylistActivity addByUrl(String name, String url) {
        AddPlaylistActivity screen = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        // rd_2 selects URL mode before the name and address are typed.
        screen.findViewById(R.id.rd_2).performClick();
        ((EditText) screen.findViewById(R.id.et_any_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_url)).setText(url);
        screen.findViewById(R.id.ll_btn_add).performClick();
        return screen;
    }

    @Test
    public void addByUrlStoresEntriesAndShowsGroups() throws Exception {
        String m3u;
        // The playlist is fetched directly so the expected names, addresses and groups come from
        // the same file the screen will load.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(m3uUrl("demo123")).build()).execute()) {
            m3u = r.body().string();
        }
        // What the file holds: one entry per #EXTINF line, its group and its address; the
        // panel's movie and series files go to the movie screen, the rest to the channels.
        List<String> names = new ArrayList<>(), urls = new ArrayList<>();
        LinkedHashSet<String> groups = new LinkedHashSet<>(), vodGroups = new LinkedHashSet<>();
        String[] lines = m3u.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("#EXTINF")) {
                // The display name is the text after the last comma of the #EXTINF line.
                names.add(lines[i].substring(lines[i].lastIndexOf(',') + 1));
                // 13 is the length of group-title=" so g points just past the opening quote, and
                // the group ends at the next quote.
                int g = lines[i].indexOf("group-title=\"") + 13;
                String group = lines[i].substring(g, lines[i].indexOf('"', g));
                // The address is taken to be the line right after each #EXTINF line.
                urls.add(lines[i + 1]);
                (lines[i + 1].contains("/live/") ? groups : vodGroups).add(group);
            }
        }
        // Checks that the file is large enough for the comparisons below to mean something: more
        // than three entries, at least two live groups and at least one movie group.
        assertTrue(names.size() > 3 && groups.size() > 1 && !vodGroups.isEmpty());

        AddPlaylistActivity screen = addByUrl("Home", m3uUrl("demo123"));
        // The screen finishes only after a successful add, so this waits out the fetch and parse.
        waitFor(screen::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());

        // The session is read straight from its preferences file to check what the add stored.
        SharedPreferences session = app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        assertEquals("playlist", session.getString("login_type", ""));
        assertEquals("Home", session.getString("any_name", ""));

        // The channel list holds the live entries alone, in the file's order.
        List<String> liveUrls = new ArrayList<>();
        for (String url : urls) {
            if (url.contains("/live/")) liveUrls.add(url);
        }
        ArrayList<LiveItem> stored = new PreferenceHelper(app).getAllLive();
        assertEquals(liveUrls.size(), stored.size());
        for (int i = 0; i < stored.size(); i++) {
            // Each stored name is looked up through its address's position in the full list, so
            // the order of the live entries is checked as well.
            assertEquals(names.get(urls.indexOf(liveUrls.get(i))), stored.get(i).name);
            // For playlist entries, streamId holds the full address rather than a numeric id.
            assertEquals(liveUrls.get(i), stored.get(i).streamId);
        }

        // The playlist screen's live entry opens the channel screen with the playlist's groups.
        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class, next).setup().get();
        home.findViewById(R.id.select_live).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        LiveTvActivity channels = Robolectric.buildActivity(LiveTvActivity.class, live).setup().get();
        waitFor(() -> !channels.categories.isEmpty() && !channels.channels.isEmpty());
        List<String> shown = new ArrayList<>();
        for (CategoryItem c : channels.categories) {
            shown.add(c.name);
        }
        // A LinkedHashSet keeps groups in first-seen order, so this checks both which categories
        // are shown and their order.
        assertEquals(new ArrayList<>(groups), shown);
        String first = shown.get(0);
        // The channel screen starts on the first group, so every loaded channel belongs to it.
        for (LiveItem item : channels.channels) {
            assertEquals(first, item.categoryId);
        }

        // The movie entry lists the movie and series files by group; a movie plays its address.
        home.findViewById(R.id.select_movie).performClick();
        Intent vod = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), vod.getComponent().getClassName());
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, vod).setup().get();
        waitFor(() -> !movies.categoryItems.isEmpty() && !movies.movies.isEmpty());
        List<String> vodShown = new ArrayList<>();
        for (CategoryItem c : movies.categoryItems) {
            vodShown.add(c.name);
        }
        assertEquals(new ArrayList<>(vodGroups), vodShown);
        BannerItem firstMovie = (BannerItem) movies.movies.get(0);
        // A playlist movie's id is its address, found here through its name in the parsed file.
        assertEquals(urls.get(names.indexOf(firstMovie.name)), firstMovie.id);
        assertTrue(firstMovie.id.contains("/movie/") || firstMovie.id.contains("/series/"));
    }

    @Test
    public void refusedPlaylistShowsErrorAndStoresNothing() {
        AddPlaylistActivity screen = addByUrl("Home", m3uUrl("wrong"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server refuses the wrong password with status 401, and that text becomes the toast.
        assertEquals("HTTP 401", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(new PreferenceHelper(app).getAllLive().isEmpty());
        // "none" as the default tells an absent login_type apart from any value a failed add might
        // store.
        assertEquals("none", app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                .getString("login_type", "none"));
    }

    @Test
    public void playlistWithoutEntriesIsAnError() throws Exception {
        // A separate JDK HttpServer on a free loopback port serves a playlist whose only #EXTINF
        // has no address line after it.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        empty.createContext("/", ex -> {
            byte[] body = "#EXTM3U\n#EXTINF:-1,No address\n".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        empty.start();
        try {
            AddPlaylistActivity screen = addByUrl("Empty", "http://127.0.0.1:" + empty.getAddress().getPort() + "/list.m3u");
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No entries found", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            assertTrue(new PreferenceHelper(app).getAllLive().isEmpty());
        } finally {
            // Stops the extra server at once, even when an assertion has failed.
            empty.stop(0);
        }
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyRequest() {
        AddPlaylistActivity screen = addByUrl("", m3uUrl("demo123"));
        // A single idle is enough, since an empty name is refused on the main thread before any
        // request is made.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) screen.findViewById(R.id.et_any_name)).getError());
        assertFalse(screen.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    /** The multi-screen's stream picker lists each channel of a newly chosen group once. */
    @Test
    public void pickerListsTheChosenGroupsChannelsOnce() throws Exception {
        // The playlist is added first, so the picker has stored channels to list.
        waitFor(addByUrl("Home", m3uUrl("demo123"))::isFinishing);
        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        screens.addViewOne.performClick();
        Intent intent = shadowOf(screens).getNextStartedActivityForResult().intent;
        FilterPlaylistActivity picker = Robolectric.buildActivity(FilterPlaylistActivity.class, intent).setup().get();
        LiveSignIn.await(() -> picker.isOver);
        // Taps the category row at position 1, so a newly chosen group is loaded instead of the
        // initial one.
        VodAccount.clickRow(picker.recyclerView, 1, R.id.tv_cat_mob);
        LiveSignIn.await(() -> picker.selectedPosition == 1 && picker.isOver && !picker.isLoading);
        // The pause and idle let any list updates still posted from a worker land before the shown
        // list is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>(), stored = new ArrayList<>();
        for (LiveItem item : picker.streamList) {
            shown.add(item.name);
        }
        for (LiveItem item : new PreferenceHelper(app).getAllLive()) {
            if (item.categoryId.equals(picker.categoryName)) {
                stored.add(item.name);
            }
        }
        // Comparing ordered lists catches any channel that is listed twice as well as any that is
        // missing.
        assertEquals(stored, shown);
    }
}
