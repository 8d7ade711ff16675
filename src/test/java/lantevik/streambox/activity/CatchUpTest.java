/*
 * Walks the catch-up screens against a local StreamServer signed in as demo/demo123 with its live
 * list synced. Robolectric records started activities instead of launching them, so each step
 * clicks a row, takes the next started intent and builds the next screen from it. The first test
 * follows groups, channels, a channel's guide and a programme, through to the replay URL and the
 * stream it serves. The second covers a programme without archive and a channel with an empty
 * guide.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import model.CategoryItem;
import model.EpgItem;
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
import server.StreamServer;

/** Catch-up: archive groups, their channels, a channel's guide by day and the replay of a programme. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {

    private StreamServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAndSync() throws Exception {
        // Port 0 lets the system pick a free port; server.port() reads it back for the URL
        // assertion.
        server = StreamServer.start(0);
        LiveSignIn.signIn(server, "demo", "demo123");
        LiveSignIn.syncLive();
    }

    @After
    public void stopServer() {
        // Stopped after each test, so each test runs its own server.
        server.stop();
    }

    private static void clickRow(RecyclerView list, int position, int viewId) {
        // Idling first lets the list lay out its rows; otherwise findViewHolderForAdapterPosition
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Idling after the click runs any work it posted, so the started intent is recorded before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the channel's guide the way the channel list does and waits for the day's programmes. */
    private CatchUpEpgActivity openGuide(String streamId, String name) {
        Intent intent = new Intent(app, CatchUpEpgActivity.class)
                .putExtra("stream_id", streamId).putExtra("stream_name", name);
        CatchUpEpgActivity guide = Robolectric.buildActivity(CatchUpEpgActivity.class, intent).setup().get();
        // Waits for either outcome: an empty view for a channel without a guide (104 below), or an
        // adapter on the programme list.
        LiveSignIn.await(() -> guide.emptyLayout.getVisibility() == View.VISIBLE
                || ((RecyclerView) guide.findViewById(R.id.rv_epg)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void archiveGroupThenChannelThenProgrammePlaysFromTheServersTimeshift() throws Exception {
        CatchUpActivity groups = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        LiveSignIn.await(() -> groups.recyclerView.getAdapter() != null);
        List<String> groupNames = new ArrayList<>();
        for (Object o : groups.items) {
            groupNames.add(((CategoryItem) o).name);
        }
        System.out.println("Catch-up groups: " + groupNames);
        // The group order comes from the server's data: index 0 is News, which is clicked next.
        assertEquals(List.of("News", "Sports"), groupNames);

        clickRow(groups.recyclerView, 0, R.id.rl_cat);
        Intent toChannels = shadowOf(app).getNextStartedActivity();
        assertEquals(CatchUpLiveActivity.class.getName(), toChannels.getComponent().getClassName());
        // The chosen group's id travels as "stream_id", here "1".
        assertEquals("1", toChannels.getStringExtra("stream_id"));

        CatchUpLiveActivity channels = Robolectric.buildActivity(CatchUpLiveActivity.class, toChannels).setup().get();
        LiveSignIn.await(() -> channels.recyclerView.getAdapter() != null);
        List<String> channelNames = new ArrayList<>();
        for (LiveItem item : channels.items) {
            channelNames.add(item.name);
        }
        assertEquals(List.of("Harbour News"), channelNames);

        clickRow(channels.recyclerView, 0, 0);
        Intent toGuide = shadowOf(app).getNextStartedActivity();
        assertEquals(CatchUpEpgActivity.class.getName(), toGuide.getComponent().getClassName());
        assertEquals("101", toGuide.getStringExtra("stream_id"));
        assertEquals("Harbour News", toGuide.getStringExtra("stream_name"));

        CatchUpEpgActivity guide = openGuide("101", "Harbour News");
        // One tab a day over the archive (3 days back) and one day ahead; a day's list holds only that day.
        assertTrue(guide.dates.size() >= 4);
        // It opens on the highlighted (last) day; picking the day of the latest replayable programme lists that day.
        RecyclerView tabs = guide.findViewById(R.id.rv_tab);
        // Example: with 5 tabs, last is 4, and the tab adapter must have position 4 selected.
        int last = guide.dates.size() - 1;
        assertEquals(last, ((app.adapter.MultiTypeAdapter) tabs.getAdapter()).selectedPosition);
        // The first 10 characters of a start time are its "yyyy-MM-dd" day, compared with the
        // tab's value.
        assertEquals(guide.dates.get(last).value, guide.filteredItems.get(0).start.substring(0, 10));
        // After the loop, today holds the day of the last archived programme in epgList order, and
        // stays empty if none has an archive.
        String today = "";
        for (EpgItem item : guide.epgList) {
            if (item.hasArchive == 1) {
                today = item.start.substring(0, 10);
            }
        }
        // Stays -1 if no tab carries that day; clicking position -1 would then fail in clickRow.
        int todayTab = -1;
        for (int i = 0; i < guide.dates.size(); i++) {
            if (guide.dates.get(i).value.equals(today)) {
                todayTab = i;
            }
        }
        clickRow(tabs, todayTab, R.id.ll_tab_epg);
        // The progress bar hides once the chosen day's programmes are loaded.
        LiveSignIn.await(() -> guide.progressBar.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        for (EpgItem item : guide.filteredItems) {
            assertEquals(today, item.start.substring(0, 10));
        }
        RecyclerView list = guide.findViewById(R.id.rv_epg);
        // The list shows exactly the filtered programmes.
        assertEquals(guide.filteredItems.size(), list.getAdapter().getItemCount());

        // Replay the last programme of the shown day that has an archive.
        int pick = -1;
        // Picks the last archived programme of the day, or leaves pick at -1.
        for (int i = 0; i < guide.filteredItems.size(); i++) {
            if (guide.filteredItems.get(i).hasArchive == 1) {
                pick = i;
            }
        }
        assertTrue(pick >= 0);
        EpgItem programme = guide.filteredItems.get(pick);
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(pick, 0);
        clickRow(list, pick, R.id.rl_tab_epg_full);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertNotNull(play);
        String url = play.getStringExtra("video_url");
        System.out.println("Replay of " + programme.start + ": " + url + " " + play.getExtras());
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Example: a programme from 20:00 to 20:30 spans 1,800,000 ms, which divided by 60000
        // gives 30 minutes. Any partial minute is dropped.
        long minutes = (in.parse(programme.end).getTime() - in.parse(programme.start).getTime()) / 60000;
        // The URL takes the start as day, then ":HH-mm"; a 20:00 start ends in ":20-00".
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault()).format(in.parse(programme.start));
        // Expected form: /timeshift/user/password/minutes/start/streamId.ts on the local server.
        assertEquals("http://127.0.0.1:" + server.port() + "/timeshift/demo/demo123/" + minutes + "/" + start + "/101.ts", url);
        // Guide titles arrive Base64-encoded, and the player receives the decoded text.
        assertEquals(new String(Base64.getDecoder().decode(programme.title), StandardCharsets.UTF_8),
                play.getStringExtra("video_name"));
        // Whole minutes converted back to milliseconds, for example 30 minutes gives 1,800,000.
        assertEquals(minutes * 60000L, play.getLongExtra("catchup_duration_ms", 0));

        // The stand-in server answers the replay with an MPEG-TS stream.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            // Reads 188 bytes, the size of one MPEG-TS packet, whose first byte must be the sync
            // byte 0x47.
            byte[] head = r.body().source().readByteArray(188);
            assertEquals(0x47, head[0] & 0xff);
        }
    }

    @Test
    public void programmeWithoutArchiveStartsNothingAndAnEmptyGuideShowsTheEmptyView() {
        // The guide opens on its last day, still to come: nothing there can be replayed.
        CatchUpEpgActivity guide = openGuide("101", "Harbour News");
        // The last day is still to come, so its first programme has no archive.
        assertEquals(0, guide.filteredItems.get(0).hasArchive);
        clickRow(guide.findViewById(R.id.rv_epg), 0, R.id.rl_tab_epg_full);
        // A null next intent shows that the click started no screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Channel 104 has no guide data, so openGuide ends on the empty view.
        CatchUpEpgActivity empty = openGuide("104", "Court Side");
        assertTrue(empty.epgList.isEmpty());
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_epg).getVisibility());
    }
}
