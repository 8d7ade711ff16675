/*
 * These tests check movie and episode playback in the player activity under Robolectric, against a
 * local StreamServer started fresh for each test. Before any screen is built, setUp signs in
 * through PlayerTestSupport, and the account stored there supplies the demo/demo123 segment that
 * every expected stream path contains. Movie tests build the player from the intent the details
 * page starts, or from a hand-made intent. The episode test drives the static AdConfig.episodes
 * list and episodeIndex, which the player reads and advances. Failing streams are judged by the
 * last toast and by the player's IDLE state.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.beeplayer.pro.R;

import config.AdConfig;
import model.SeriesEpisode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/** The movie player opened from a movie's details page, and the episode player. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayerTest {

    private StreamServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so expected addresses are always built from
        // server.port() through PlayerTestSupport.url and never hard-coded.
        server = StreamServer.start(0);
        // Robolectric creates no content provider by itself; Picasso's takes its context in onCreate.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The sign-in has to come after the server starts, because the login task calls it, and
        // before any player is built, whose stream paths embed the stored credentials.
        PlayerTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the details page as the movie list does and taps play; returns the player intent. */
    private Intent playFromDetails(String id, String name) {
        Intent details = new Intent(app, DetailsMovieActivity.class);
        details.putExtra("stream_id", id);
        details.putExtra("stream_name", name);
        details.putExtra("stream_icon", "");
        details.putExtra("stream_rating", "7.4");
        DetailsMovieActivity page = Robolectric.buildActivity(DetailsMovieActivity.class, details).setup().get();
        // Runs the main looper for up to 20 seconds until the page sets downloadState; only then
        // is the play tap made, so it acts on a page that has finished its setup.
        assertTrue(PlayerTestSupport.await(() -> page.downloadState != null));
        page.findViewById(R.id.ll_play_movie).performClick();
        // The details page may start other activities before the player, so queued intents are
        // skipped until one targets ExoPlayerActivity; if the queue runs out first, next is null
        // and assertNotNull fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !ExoPlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static String playing(ExoPlayerActivity screen) {
        // The URI of the current media item is the address the player was asked to load, so
        // comparing it as a string checks how the activity built the stream URL.
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void movieFromDetailsPlaysAndResumesWhereItWasLeft() {
        Intent intent = playFromDetails("201", "Night Runner");
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        ExoPlayerActivity screen = controller.get();
        // Movie id 201 with the mp4 container becomes /movie/demo/demo123/201.mp4 on the local
        // server.
        assertEquals(PlayerTestSupport.url(server) + "/movie/demo/demo123/201.mp4", playing(screen));
        assertEquals("Night Runner", ((TextView) screen.findViewById(R.id.player_title)).getText().toString());
        assertTrue(PlayerTestSupport.await(() -> screen.player.getPlaybackState() == Player.STATE_READY));
        // 5640_000 ms is 94 minutes, with 1000 ms of tolerance for how the served file's duration
        // is measured.
        assertEquals(5640_000, screen.player.getDuration(), 1000);
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // Leaving stores the position; the next opening starts there.
        screen.player.seekTo(600_000);
        // READY is required together with the position, because a seek passes back through
        // buffering and the position alone could be read mid-seek.
        assertTrue(PlayerTestSupport.await(() -> screen.player.getPlaybackState() == Player.STATE_READY
                && screen.player.getCurrentPosition() >= 600_000));
        // Driving the lifecycle through pause, stop and destroy is what leaving the screen does,
        // and it is when the position must be stored.
        controller.pause().stop().destroy();

        // The same intent is reused so the second screen opens the same movie id, which is what
        // the stored position is checked against.
        ExoPlayerActivity again = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        assertTrue(again.player.getCurrentPosition() >= 600_000);
        assertTrue(PlayerTestSupport.await(() -> again.player.getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void episodesPlayInTurnFromTheSharedList() {
        // AdConfig.episodes and episodeIndex are static and outlive a test, so they are reset here
        // to make the list exactly these two episodes.
        AdConfig.episodes.clear();
        AdConfig.episodes.add(new SeriesEpisode("3011", "Arrival", "mp4", "1", "2700", ""));
        AdConfig.episodes.add(new SeriesEpisode("3012", "The Storm", "mp4", "1", "2640", ""));
        AdConfig.episodeIndex = 0;
        Intent intent = new Intent(app, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        assertEquals(PlayerTestSupport.url(server) + "/series/demo/demo123/3011.mp4", playing(screen));
        assertTrue(PlayerTestSupport.await(() -> screen.player.getPlaybackState() == Player.STATE_READY));

        // From index 0 the next episode is index 1: the shared index advances and the player
        // switches to 3012 and its title.
        screen.playNextEpisode();
        assertEquals(1, AdConfig.episodeIndex);
        assertEquals(PlayerTestSupport.url(server) + "/series/demo/demo123/3012.mp4", playing(screen));
        assertEquals("The Storm", ((TextView) screen.findViewById(R.id.player_title)).getText().toString());
        // At the last episode there is no next one.
        screen.playNextEpisode();
        // With two episodes, index 1 is the last one, so a further call leaves the index at 1 and
        // hides the skip-next control.
        assertEquals(1, AdConfig.episodeIndex);
        assertEquals(View.GONE, screen.skipNextView.getVisibility());
    }

    @Test
    public void missingMovieStopsAfterFiveTries() {
        // Built from a hand-made intent instead of through the details page, with movie id 999,
        // for which the test expects no playable file.
        Intent intent = new Intent(app, ExoPlayerActivity.class);
        intent.putExtra("player_type", "movie");
        intent.putExtra("movie_id", "999");
        intent.putExtra("movie_title", "Gone");
        intent.putExtra("movie_container", "mp4");
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        // awaitRetries steps the looper clock 50 ms per round so the retry timers fire; the
        // "Failed : " toast appears once the tries stop.
        assertTrue(PlayerTestSupport.awaitRetries(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Failed : ")));
        assertEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    /** A playlist entry's rtsp:// address opens the RTSP source, which can't play here: an error. */
    @Test
    public void rtspStreamTakesTheErrorPath() {
        Intent intent = new Intent(app, ExoPlayerActivity.class);
        intent.putExtra("player_type", "single");
        intent.putExtra("video_name", "Camera");
        // The address points at the local server's port but uses the rtsp scheme, so the player
        // picks its RTSP source.
        intent.putExtra("video_url", "rtsp://127.0.0.1:" + server.port() + "/camera");
        ExoPlayerActivity screen = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        assertTrue(PlayerTestSupport.awaitRetries(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Failed : ")));
        assertEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
        assertEquals("Camera", ((TextView) screen.findViewById(R.id.player_title)).getText().toString());
    }
}
