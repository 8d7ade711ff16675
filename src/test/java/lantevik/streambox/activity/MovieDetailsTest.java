/*
 * Drives the movie details screen, reaching it through MovieListTest.openMovies with one
 * StreamServer shared by the whole class. openDetails clicks a grid card, builds
 * DetailsMovieActivity from the intent that click started and waits until get_vod_info fills
 * movieInfo. The first test plays the movie in ExoPlayerActivity, checks that its URL answers over
 * OkHttp, then seeks and leaves, and expects resume, progress and history to follow. The second
 * toggles the favourite flag against the Favourite category. The third opens an id the server
 * doesn't know and waits for the retries to end.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import app.adapter.DataItem;

import com.beeplayer.pro.R;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/** The movie details screen: get_vod_info, the play button, favourites and the retry path. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    private static StreamServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so every test talks to the same server and port.
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the details of the movie at the given grid position of the movies screen. */
    static DetailsMovieActivity openDetails(MovieActivity movies, int position) {
        // The click only records a started intent in Robolectric; the details activity has to be
        // built from that intent explicitly.
        VodAccount.clickRow(movies.movieRecycler, position, R.id.fd_movie_card);
        Intent intent = VodAccount.nextStarted(DetailsMovieActivity.class);
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        VodAccount.waitFor("the movie info", () -> details.movieInfo != null);
        return details;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheServersInfoAndPlayTheMovieStream() throws Exception {
        MovieActivity movies = MovieListTest.openMovies(server);
        DetailsMovieActivity details = openDetails(movies, 0);

        // Grid position 0 is "Night Runner", stream 201; the texts below are the values the server
        // returns for it.
        assertEquals("201", details.streamId);
        assertEquals("Night Runner", text(details, R.id.tv_page_title));
        assertEquals("A courier crosses the city in one night.", text(details, R.id.tv_plot));
        assertEquals("Action, Thriller", text(details, R.id.tv_genre));
        assertEquals("A. Moreau", text(details, R.id.tv_directed));
        assertEquals("2019-05-17", text(details, R.id.tv_release));
        assertEquals("7.4", text(details, R.id.tv_rating));
        assertEquals(View.VISIBLE, details.llPage.getVisibility());
        assertEquals(details.getString(R.string.play), text(details, R.id.tv_play_movie));

        details.findViewById(R.id.ll_play_movie).performClick();
        Intent play = VodAccount.nextStarted(ExoPlayerActivity.class);
        assertEquals("movie", play.getStringExtra("player_type"));
        // The controller is kept so the player can later be taken through pause, stop and destroy,
        // the path that saves the position.
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup();
        ExoPlayerActivity player = controller.get();
        String url = player.player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/demo/demo123/201.mp4", url);
        // try-with-resources closes the response body; the 200 shows the server really serves the
        // file the player points at.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }

        // Leaving the player after 19 % keeps the position: the details offer to resume with the
        // share watched, and the history shows it.
        assertTrue(PlayerTestSupport.await(() -> player.player.getPlaybackState() == Player.STATE_READY));
        // Seeks to 19.5 % of the length, e.g. 19 500 ms of 100 000 ms; the screens below expect
        // 19.
        player.player.seekTo(player.player.getDuration() * 195 / 1000);
        controller.pause().stop().destroy();
        // Reopening with the same intent makes the screen read the stored position afresh instead
        // of reusing the first instance's state.
        DetailsMovieActivity again = Robolectric.buildActivity(DetailsMovieActivity.class, details.getIntent()).setup().get();
        assertEquals(again.getString(R.string.resume), text(again, R.id.tv_play_movie));
        assertEquals(19, ((ProgressBar) again.findViewById(R.id.pr_movies)).getProgress());
        LibraryActivity history = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertEquals(19, ((DataItem) history.movieRows.get(0)).progress);

        // The played movie is listed under recently watched.
        MovieListTest.chooseCategory(movies, 1);
        assertEquals(List.of("Night Runner"), MovieListTest.names(movies.movies));
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheMovieFromTheFavouritesRow() {
        MovieActivity movies = MovieListTest.openMovies(server);
        // Position 1 is "Iron Pass", stream 202, the id stored under "fav_movie".
        DetailsMovieActivity details = openDetails(movies, 1);

        details.findViewById(R.id.ll_fav).performClick();
        assertTrue(details.playbackStore.hasMovieStream("fav_movie", "202"));
        MovieListTest.chooseCategory(movies, 0);
        assertEquals(List.of("Iron Pass"), MovieListTest.names(movies.movies));

        details.findViewById(R.id.ll_fav).performClick();
        assertFalse(details.playbackStore.hasMovieStream("fav_movie", "202"));
        // chooseCategory waits for categoryIndex to equal the row, which would already hold for
        // row 0; switching to row 4 first forces a real reload of the favourites.
        MovieListTest.chooseCategory(movies, 4);
        MovieListTest.chooseCategory(movies, 0);
        assertTrue(movies.movies.isEmpty());
    }

    @Test
    public void movieTheServerDoesNotKnowIsRetriedThreeTimesThenGivenUp() {
        MovieActivity movies = MovieListTest.openMovies(server);
        // The intent is built by hand with id 999, which the server doesn't know, rather than
        // taken from a grid click.
        Intent intent = new Intent(movies, DetailsMovieActivity.class)
                .putExtra("stream_id", "999").putExtra("stream_name", "Gone").putExtra("stream_rating", "");
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        String gaveUp = details.getString(R.string.err_server_not_connected);
        // The latest toast switching to the give-up message marks that retrying has stopped; the
        // "3/3" toast shows the third attempt was made.
        VodAccount.waitFor("the retries to end", () -> gaveUp.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Server Error - 3/3"));
        assertEquals(1, details.index);
        // No info ever arrived, and the progress dialog must be dismissed even though the request
        // failed.
        assertNull(details.movieInfo);
        assertFalse(details.progressDialog.isShowing());
    }
}
