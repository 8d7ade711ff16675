/*
 * Exercises the live TV list screen after LiveSignIn signs in as demo/demo123 to a fresh local
 * StreamServer and downloads its live categories and streams. open() builds LiveTvActivity, waits
 * until the channel list fills from the app's worker threads, then idles the main looper so the
 * RecyclerView binds its rows. The modern-layout test walks through three fixed rows ahead of the
 * server's categories, then an inline play on the first click and the full-screen player on the
 * second. The classic-layout test stores layout style 2 first and expects a five-column grid whose
 * click opens the player straight away.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;
import model.LiveItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StreamServer;

/** The live TV screen after signing in to the stand-in server and syncing its live lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    private StreamServer server;

    @Before
    public void signInAndSync() throws Exception {
        server = StreamServer.start(0);
        // The download below is given no server address, so it depends on the account that signIn
        // has just stored; the two calls must run in this order.
        LiveSignIn.signIn(server, "demo", "demo123");
        LiveSignIn.syncLive();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LiveTvActivity open() {
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        // Channels arrive from background tasks, so the wait comes first; the idle afterwards lets
        // the adapter lay out rows before tests read view holders.
        LiveSignIn.await(() -> !live.channels.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    private static List<String> names(List<LiveItem> items) {
        List<String> out = new ArrayList<>();
        for (LiveItem item : items) {
            out.add(item.name);
        }
        return out;
    }

    @Test
    public void modernLayoutShowsCategoriesAndChannelsAndOpensThePlayer() {
        LiveTvActivity live = open();
        assertTrue(live.isModern);
        List<String> categories = new ArrayList<>();
        for (CategoryItem c : live.categories) {
            categories.add(c.name);
        }
        System.out.println("Categories: " + categories + ", channels: " + names(live.channels));
        // Three localised fixed rows come before the server's categories, so index 3 is "News",
        // the first server category and the one selected on opening.
        assertEquals(List.of(live.getString(R.string.favourite), live.getString(R.string.recently),
                live.getString(R.string.recently_add), "News", "Sports", "Radio"), categories);
        assertEquals(3, live.selectedCategoryIndex);
        assertEquals(List.of("Harbour News", "City 24"), names(live.channels));

        RecyclerView list = live.findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The holder for position 1 exists only because open() idled the looper after the data
        // arrived; before that it would be null.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("City 24", ((TextView) row.findViewById(R.id.tv_live_name)).getText().toString());

        // Another category loads its own channels.
        live.selectCategory(4);
        LiveSignIn.await(() -> !live.channels.isEmpty());
        assertEquals(List.of("Goal Arena", "Court Side"), names(live.channels));

        shadowOf(Looper.getMainLooper()).idle();
        row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.card_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first click plays the channel inline; the stream URL points at the server signed in to.
        assertEquals("Goal Arena", live.currentChannel.name);
        assertEquals("Goal Arena", ((TextView) live.findViewById(R.id.tv_live_channel_title)).getText().toString());
        String url = live.player.getCurrentMediaItem().localConfiguration.uri.toString();
        System.out.println("Inline player: " + url);
        // The URL is built from the port of the server signed in to plus account path and stream
        // id; "Goal Arena" is stream 103.
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo123/103.m3u8", url);

        // A second click on the playing channel opens the full-screen live player.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_container).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("Then: " + next.getComponent().getShortClassName() + " " + next.getExtras());
        assertEquals(ExoPlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        // cat_id "2" is the Sports category's id. The screen also copies that category's channels
        // into AdConfig.liveList and the clicked index into AdConfig.position, the shared state
        // LivePlayerTest sets up by hand.
        assertEquals("2", next.getStringExtra("cat_id"));
        assertEquals("online", next.getStringExtra("pageType"));
        assertTrue(next.getBooleanExtra("return_player", false));
        assertEquals(List.of("Goal Arena", "Court Side"), names(config.AdConfig.liveList));
        assertEquals(0, config.AdConfig.position);
    }

    @Test
    public void classicLayoutShowsAGridAndOpensTheFullScreenPlayerAtOnce() {
        // commit() writes synchronously, so the activity built next already reads layout style 2,
        // which selects the classic grid.
        RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_lantevik", android.content.Context.MODE_PRIVATE)
                .edit().putInt("ui_live_layout_style", 2).commit();
        LiveTvActivity live = open();
        assertTrue(!live.isModern);
        RecyclerView list = live.findViewById(R.id.rv);
        assertEquals(5, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(List.of("Harbour News", "City 24"), names(live.channels));

        // Clicking index 1, "City 24", sets AdConfig.position to 1. The default of true passed for
        // "return_player" shows that the extra is present and really false.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fd_movie_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExoPlayerLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("return_player", true));
        assertEquals("1", next.getStringExtra("cat_id"));
        assertEquals(1, config.AdConfig.position);
        assertEquals(List.of("Harbour News", "City 24"), names(config.AdConfig.liveList));
    }
}
