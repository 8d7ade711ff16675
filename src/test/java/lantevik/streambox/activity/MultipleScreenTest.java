/*
 * These tests cover the multi-screen page, reached either from the live player's multi-screen
 * button or opened directly. Each test starts a local StreamServer and signs in, then seeds the
 * static AdConfig.liveList with one channel at position 0, which is the channel the live player
 * treats as current. Tiles are filled either from the intent the live player passes on, or from
 * the result of the FilterActivity picker that a tile's add view starts. Only the selected tile,
 * tracked by audioScreen, plays at full volume; the others stay at 0.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;

import com.beeplayer.pro.R;

import config.AdConfig;
import model.LiveItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StreamServer;

/** The multi-screen page: up to four live players, one of them audible. */
@RunWith(RobolectricTestRunner.class)
public class MultipleScreenTest {

    private StreamServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StreamServer.start(0);
        PlayerTestSupport.signIn(server);
        // liveList and position are static, so they are reset for each test; the live player
        // opened below reads channel 101 at position 0 from them.
        AdConfig.liveList.clear();
        AdConfig.liveList.add(new LiveItem("Harbour News", "101", "", "1"));
        AdConfig.position = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String streamUrl(String id) {
        // Live channels are served as HLS playlists under /live/demo/demo123/, so the expected
        // tile address ends in .m3u8.
        return PlayerTestSupport.url(server) + "/live/demo/demo123/" + id + ".m3u8";
    }

    @Test
    public void liveChannelMovesToTheFirstTileAndPlays() {
        ExoPlayerLiveActivity live = Robolectric.buildActivity(ExoPlayerLiveActivity.class,
                new Intent(app, ExoPlayerLiveActivity.class)).setup().get();
        // The multi-screen button finishes the live player and starts the multi-screen page with
        // the current channel.
        live.findViewById(R.id.ll_multiple_screen).performClick();
        assertTrue(live.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MultipleScreenActivity.class.getName(), intent.getComponent().getClassName());

        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class, intent).setup().get();
        assertEquals(streamUrl("101"), screens.streamUrlOne);
        assertEquals(streamUrl("101"), screens.playerOne.getCurrentMediaItem().localConfiguration.uri.toString());
        // await keeps the looper clock in step with real time, as a live HLS playlist needs; the
        // spinner must also be gone before loading is checked.
        assertTrue(PlayerTestSupport.await(() -> screens.playerOne.getPlaybackState() == Player.STATE_READY
                && screens.pbPlayerOne.getVisibility() == View.GONE));
        assertFalse(screens.isLoading);
        assertEquals(View.GONE, screens.addViewOne.getVisibility());
        assertEquals(View.VISIBLE, screens.controlsOne.getVisibility());
        // Tile one is audible by default, so its player is at full volume; tile two has no player
        // because nothing was picked for it.
        assertEquals(1f, screens.playerOne.getVolume(), 0f);
        assertNull(screens.playerTwo);
    }

    @Test
    public void pickedChannelFillsItsTileAndTheSelectedTileIsHeard() {
        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class,
                new Intent(app, MultipleScreenActivity.class)).setup().get();
        // Four tiles by default, all empty.
        assertEquals(View.VISIBLE, screens.frameFour.getVisibility());
        // A tile's player is created only once a stream is assigned to it, so an empty tile has a
        // null player.
        assertNull(screens.playerOne);

        screens.addViewTwo.performClick();
        // The add view of a tile starts the stream picker for a result, and the tile is filled
        // from that result.
        Intent picker = shadowOf(screens).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), picker.getComponent().getClassName());
        // A cancelled pick leaves the tile empty.
        shadowOf(screens).receiveResult(picker, Activity.RESULT_CANCELED, new Intent().putExtra("stream_id", "103"));
        assertNull(screens.playerTwo);

        screens.addViewTwo.performClick();
        picker = shadowOf(screens).getNextStartedActivityForResult().intent;
        shadowOf(screens).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("stream_id", "103"));
        assertNotNull(screens.playerTwo);
        assertEquals(streamUrl("103"), screens.streamUrlTwo);
        assertTrue(PlayerTestSupport.await(() -> screens.playerTwo.getPlaybackState() == Player.STATE_READY));
        // Tile one is the audible one; tile two plays muted until it is selected.
        assertEquals(0f, screens.playerTwo.getVolume(), 0f);
        // vw_player_tow is the second tile's view; tapping it makes tile 2 the audible one, raises
        // its volume to 1 and shows its controls at full alpha.
        screens.findViewById(R.id.vw_player_tow).performClick();
        assertEquals(2, screens.audioScreen);
        assertEquals(1f, screens.playerTwo.getVolume(), 0f);
        assertEquals(1f, screens.controlsTwo.getAlpha(), 0f);
    }
}
