/*
 * Drives the full-screen live player under Robolectric against a local StreamServer, with an
 * account signed in and a two-channel list placed in the static AdConfig.liveList and
 * AdConfig.position. setUp clears the player's static hand-over fields and refills the list, so
 * each test starts on channel "101" at position 0. tearDown releases any parked player before
 * stopping the server. Each test opens the screen through open(), which builds the intent as the
 * live list does. It then reads the played URI through playing() and checks buttons, keys and
 * player state after zaps, back presses or a stream that never loads.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import config.AdConfig;
import model.LiveItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StreamServer;

/**
 * The live player as the live TV list opens it: the shared channel list and position, the list's
 * page extras and the hand-over flag. The stand-in server serves the HLS streams.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    private StreamServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; streamUrl reads the real one back through
        // PlayerTestSupport.url, so the expected URLs match whatever port was chosen.
        server = StreamServer.start(0);
        PlayerTestSupport.signIn(server);
        // The hand-over fields are static and can outlive a test, so they are cleared; a leftover
        // player would break the assertSame and assertNull checks below.
        ExoPlayerLiveActivity.lastPlayer = null;
        ExoPlayerLiveActivity.lastUrl = null;
        // Exactly two channels, ids 101 and 102 in category "1": the zap test depends on index 1
        // being the last, so that "next" from there wraps to 0.
        AdConfig.liveList.clear();
        AdConfig.liveList.add(new LiveItem("Harbour News", "101", "", "1"));
        AdConfig.liveList.add(new LiveItem("City 24", "102", "", "1"));
        AdConfig.position = 0;
    }

    @After
    public void tearDown() {
        // A parked player belongs to no activity, so only this teardown releases it before the
        // server goes away.
        if (ExoPlayerLiveActivity.lastPlayer != null) {
            ExoPlayerLiveActivity.lastPlayer.release();
            ExoPlayerLiveActivity.lastPlayer = null;
        }
        server.stop();
    }

    /** The extras LiveTvCallbacks.openPlayer puts on the intent. */
    private static ActivityController<ExoPlayerLiveActivity> open(boolean returnPlayer) {
        // These extras match what the list screen sends; "return_player" set to true asks the
        // screen to park its player on leaving instead of releasing it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerLiveActivity.class);
        intent.putExtra("pageType", "online");
        intent.putExtra("cat_id", "1");
        intent.putExtra("isPage", 0);
        intent.putExtra("return_player", returnPlayer);
        // setup() runs create, start and resume, so the player already has its media item when the
        // controller is returned.
        return Robolectric.buildActivity(ExoPlayerLiveActivity.class, intent).setup();
    }

    private String streamUrl(String id) {
        // Example: for id "101" this gives the server's base URL followed by
        // "/live/demo/demo123/101.m3u8".
        return PlayerTestSupport.url(server) + "/live/demo/demo123/" + id + ".m3u8";
    }

    private static String playing(ExoPlayerLiveActivity live) {
        // Fails with a NullPointerException if the player has no current media item, which would
        // make the URL checks fail loudly rather than compare against null.
        return live.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void channelPlaysAndZapsThroughTheList() {
        ActivityController<ExoPlayerLiveActivity> controller = open(false);
        ExoPlayerLiveActivity live = controller.get();
        assertEquals(streamUrl("101"), playing(live));
        assertEquals("Harbour News", live.titleText.getText().toString());
        // READY means the server answered for the playlist; non-empty track groups on the next
        // line show that the stream's media was actually read.
        assertTrue(PlayerTestSupport.await(() -> live.player.getPlaybackState() == Player.STATE_READY));
        assertTrue(live.player.getCurrentTracks().getGroups().size() > 0);
        // First channel: no previous button, a next one.
        assertEquals(View.INVISIBLE, live.previousButton.getVisibility());
        assertEquals(View.VISIBLE, live.nextButton.getVisibility());

        // The zap recreates the screen, which plays the list's new position.
        live.nextButton.performClick();
        assertEquals(1, AdConfig.position);
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayerLiveActivity next = controller.get();
        assertNotSame(live, next);
        assertEquals(streamUrl("102"), playing(next));
        assertEquals("City 24", next.titleText.getText().toString());
        // Position 1 is the last of two entries, so the next button is hidden here, mirroring the
        // hidden previous button at position 0.
        assertEquals(View.INVISIBLE, next.nextButton.getVisibility());

        // The media "next" key at the last channel wraps to the first.
        next.onKeyDown(KeyEvent.KEYCODE_MEDIA_NEXT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(0, AdConfig.position);
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayerLiveActivity first = controller.get();
        assertEquals(streamUrl("101"), playing(first));
        assertTrue(PlayerTestSupport.await(() -> first.player.getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void backParksAHealthyPlayerForTheListWhenAsked() {
        ActivityController<ExoPlayerLiveActivity> controller = open(true);
        ExoPlayerLiveActivity live = controller.get();
        assertTrue(PlayerTestSupport.await(() -> live.player.getPlaybackState() == Player.STATE_READY));
        // The reference is kept to prove afterwards that the very same instance was parked, not a
        // new one.
        ExoPlayer playing = live.player;

        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(live.isFinishing());
        // Driving the lifecycle to destroy runs the screen's teardown, which is where the player
        // is parked or released.
        controller.pause().stop().destroy();
        assertSame(playing, ExoPlayerLiveActivity.lastPlayer);
        // lastUrl holds the bare stream id "101", not the full playlist URL.
        assertEquals("101", ExoPlayerLiveActivity.lastUrl);
        assertTrue(playing.getPlaybackState() != Player.STATE_IDLE);

        // Without the flag the player is the screen's own and is released on leaving.
        ActivityController<ExoPlayerLiveActivity> plain = open(false);
        ExoPlayerLiveActivity other = plain.get();
        ExoPlayer own = other.player;
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        plain.pause().stop().destroy();
        assertSame(playing, ExoPlayerLiveActivity.lastPlayer);
        assertEquals(Player.STATE_IDLE, own.getPlaybackState());
    }

    @Test
    public void missingStreamGivesUpAfterFiveTriesAndIsNotHandedOver() {
        // Stream id 999 is one the server has no stream for, so every load attempt fails.
        AdConfig.liveList.set(0, new LiveItem("Gone", "999", "", "1"));
        ActivityController<ExoPlayerLiveActivity> controller = open(true);
        ExoPlayerLiveActivity live = controller.get();
        assertEquals(streamUrl("999"), playing(live));
        // The reset button appearing marks the end of retrying; the play button and spinner are
        // then hidden and the player is left idle.
        assertTrue(PlayerTestSupport.awaitRetries(() -> live.resetButton.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, live.playButton.getVisibility());
        assertEquals(View.GONE, live.progressBar.getVisibility());
        assertEquals(Player.STATE_IDLE, live.player.getPlaybackState());

        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();
        // Even with return_player set, a failed player is not parked, and the screen drops its own
        // reference as well.
        assertNull(ExoPlayerLiveActivity.lastPlayer);
        assertNull(live.player);
    }
}
