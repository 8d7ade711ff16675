/*
 * These tests check the EPG the live screen shows under the playing channel, and the programme
 * guide screen. Each test signs in against its own local stream server and syncs the live data
 * before any screen opens. playAndShowEpg plays a row and waits for EPG rows to appear. For the
 * first channel, the shown rows are compared against the server's own short-EPG answer, decoded
 * and formatted in the test. The guide test walks each row's view tree to collect its programme
 * titles.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StreamServer;

/** The short EPG the live screen shows under the channel being played. */
@RunWith(RobolectricTestRunner.class)
public class LiveEpgTest {

    /**
     * Started fresh for each test in signInAndSync and stopped in stopServer.
     */
    private StreamServer server;

    @Before
    public void signInAndSync() throws Exception {
        server = StreamServer.start(0);
        // Sign-in and live sync run before every test, so each screen opens on synced channel
        // data.
        LiveSignIn.signIn(server, "demo", "demo123");
        LiveSignIn.syncLive();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LiveTvActivity open() {
        // Waits for the asynchronous channel load, then idles so the list's rows are bound before
        // a test clicks them.
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        LiveSignIn.await(() -> !live.channels.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    /** Plays the channel at this row and waits until its EPG rows replace the old ones. */
    private static LinearLayout playAndShowEpg(LiveTvActivity live, int position) {
        RecyclerView list = live.findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_container).performClick();
        LinearLayout epg = live.findViewById(R.id.ll_live_epg_list);
        // A child count above zero is the sign that EPG rows for the clicked channel have been
        // added.
        LiveSignIn.await(() -> epg.getChildCount() > 0);
        return epg;
    }

    private static List<String> texts(LinearLayout layout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other kind would throw
            // ClassCastException.
            out.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void playedChannelShowsDecodedTitlesWithTheirTimes() throws Exception {
        LiveTvActivity live = open();
        LinearLayout epg = playAndShowEpg(live, 0);
        List<String> shown = texts(epg);
        System.out.println("EPG of " + live.currentChannel.name + ": " + shown);

        // What the server answers for the same channel: base64 titles, local start/end times.
        String url = "http://127.0.0.1:" + server.port()
                + "/player_api.php?username=demo&password=demo123&action=get_short_epg&stream_id=101";
        JSONArray listings;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            listings = new JSONObject(r.body().string()).getJSONArray("epg_listings");
        }
        // Times are parsed with a fixed US-locale pattern and printed as HH:mm, so a start of
        // 20:30:00 and an end of 21:15:00 give the row "20:30 - 21:15".
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.getDefault());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < listings.length(); i++) {
            JSONObject e = listings.getJSONObject(i);
            // Each listing adds its time row and then its base64-decoded title, the same order the
            // screen uses.
            expected.add(out.format(in.parse(e.getString("start"))) + " - " + out.format(in.parse(e.getString("end"))));
            expected.add(new String(Base64.getDecoder().decode(e.getString("title")), StandardCharsets.UTF_8));
        }
        // 8 rows means the server answered four listings, two rows each.
        assertEquals(8, expected.size());
        assertEquals(expected, shown);
    }

    @Test
    public void channelWithoutProgrammesShowsNoEpgRow() {
        LiveTvActivity live = open();
        // Category 4 is expected to hold exactly two channels.
        live.selectCategory(4);
        LiveSignIn.await(() -> live.channels.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout epg = playAndShowEpg(live, 1);
        assertEquals("Court Side", live.currentChannel.name);
        // A channel with no programmes shows a single row with the live_no_epg text.
        assertEquals(List.of(live.getString(R.string.live_no_epg)), texts(epg));
    }

    /** The titles drawn in one channel row of the programme guide. */
    private static List<String> guideTitles(RecyclerView rows, int position) {
        List<String> out = new ArrayList<>();
        collect(rows.findViewHolderForAdapterPosition(position).itemView, out);
        return out;
    }

    private static void collect(android.view.View view, List<String> out) {
        // A tv_program_title view is collected and not searched further; other views are searched
        // depth first in child order, and non-group views with other ids are skipped.
        if (view.getId() == R.id.tv_program_title) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void guideScreenDrawsEachChannelsProgrammesOrNoData() {
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), EPGOneActivity.class).putExtra("cat_id", "2");
        EPGOneActivity guide = Robolectric.buildActivity(EPGOneActivity.class, intent).setup().get();
        // Waits until the adapter is set and the progress bar is hidden, the sign that the guide
        // has finished loading.
        LiveSignIn.await(() -> guide.epgListAdapter != null && guide.progressBar.getVisibility() == android.view.View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, guide.liveChannels.size());
        RecyclerView rows = guide.findViewById(R.id.rv_epg);
        List<String> arena = guideTitles(rows, 0);
        System.out.println("Guide rows: " + arena + " / " + guideTitles(rows, 1));
        // Row 0 must draw at least one programme, and every title must come from the three the
        // server lists for that channel.
        assertEquals(false, arena.isEmpty());
        assertTrue(List.of("Match of the Day", "Classic Finals", "Training Ground").containsAll(arena));
        // A channel without programmes draws only the err_no_data_found text in its row.
        assertEquals(List.of(guide.getString(R.string.err_no_data_found)), guideTitles(rows, 1));
    }
}
