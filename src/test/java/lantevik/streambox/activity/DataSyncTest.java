package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import app.settings.SessionPrefs;

import config.AdConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import items.ServerInfo;
import items.UserInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.utils.helper.PreferenceHelper;

import model.LiveItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/**
 * The data sync screen shown at start-up for a signed-in stream account: it downloads again the
 * stream lists the user has loaded before and stores them for the list screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {

    private StreamServer server;
    private Application app;
    /**
     * Uses the same store form as the series fragment, whose "date_*" timestamps decide which
     * lists are fetched again.
     */
    private SessionPrefs session;

    @Before
    public void signedIn() throws IOException {
        server = StreamServer.start(0);
        app = RuntimeEnvironment.getApplication();
        session = new SessionPrefs(app, 2);
        // What the users list stores after the server accepted demo/demo123.
        session.saveCredentials(new UserInfo("demo", "demo123", "", "Active", "", "0", "1"),
                new ServerInfo(false, "127.0.0.1", String.valueOf(server.port()), "", "http"));
        session.saveLoginType("stream");
        // These flags are static, so they are reset here; the "1" checks below then show that this
        // sync set them.
        AdConfig.dataSynced = "0";
        AdConfig.seriesSynced = "0";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the array under key from the data.json resource next to StreamServer; expected counts
     * and names come from it.
     */
    private static JsonArray served(String key) {
        JsonElement data = JsonParser.parseReader(new InputStreamReader(
                StreamServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8));
        return data.getAsJsonObject().getAsJsonArray(key);
    }

    private DataSyncActivity runSync() {
        DataSyncActivity screen = Robolectric.buildActivity(DataSyncActivity.class).setup().get();
        // The sync screen closes itself when done, so finishing marks the end of the sync.
        SignInTest.runUntil(screen::isFinishing);
        return screen;
    }

    @Test
    public void syncStoresTheServersLists() {
        // All three timestamps mark live, movies and series as loaded before, so all three are
        // fetched again.
        session.saveTimestamp("date_tv");
        session.saveTimestamp("date_movies");
        session.saveTimestamp("date_series");
        runSync();

        PreferenceHelper stored = new PreferenceHelper(app);
        JsonArray live = served("live");
        List<String> servedNames = new ArrayList<>();
        for (JsonElement e : live) {
            // Radio stations are kept in the same file but are not live channels.
            if (e.getAsJsonObject().has("stream_type")) {
                continue;
            }
            // Each entry becomes "id name", so the assertion checks both the content and the order
            // of the stored live list.
            servedNames.add(e.getAsJsonObject().get("stream_id").getAsString() + " " + e.getAsJsonObject().get("name").getAsString());
        }
        List<String> storedNames = new ArrayList<>();
        for (LiveItem item : stored.getLiveList()) {
            storedNames.add(item.streamId + " " + item.name);
        }
        assertEquals(servedNames, storedNames);
        // The live count is compared with the whole array, radio entries included, while the name
        // list above skips them.
        assertEquals(live.size(), stored.getLiveCount());
        assertEquals(served("movies").size(), stored.getMovieCount());
        assertEquals(served("series").size(), stored.getSeriesCount());
        // A non-empty update_date shows that the sync recorded when it ran.
        assertTrue(!stored.getString("update_date", "").isEmpty());
        // The home screens reload their rows when told that new lists were stored.
        assertEquals("1", AdConfig.dataSynced);
        assertEquals("1", AdConfig.seriesSynced);
        assertEquals(lantevik.streambox.activity.ui.OneUIActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyListsLoadedBeforeAreFetchedAgain() {
        // Only movies were loaded before, so only movies may be fetched.
        session.saveTimestamp("date_movies");
        runSync();

        PreferenceHelper stored = new PreferenceHelper(app);
        // Live and series stay at zero because they have no timestamp.
        assertEquals(0, stored.getLiveCount());
        assertEquals(served("movies").size(), stored.getMovieCount());
        assertEquals(0, stored.getSeriesCount());
    }

    @Test
    public void offlineSyncFetchesNothingAndGoesHome() {
        session.saveTimestamp("date_tv");
        // The shadow reports no active network, so the screen sees the device as offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        runSync();

        // The offline case is reported with a toast, and nothing is fetched.
        assertEquals(app.getString(com.beeplayer.pro.R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        PreferenceHelper stored = new PreferenceHelper(app);
        assertEquals(0, stored.getLiveCount());
        // update_date stays empty because no sync took place.
        assertTrue(stored.getString("update_date", "").isEmpty());
        // Even offline, the screen still moves on to the home screen.
        assertEquals(lantevik.streambox.activity.ui.OneUIActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
