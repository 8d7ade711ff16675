/*
 * One StreamServer serves the whole class. openSeries signs in as demo, opens the series list from
 * the home screen and waits until its first category has loaded. The first test walks from the
 * list to the details screen, built from the intent the card click started. It switches season,
 * starts the player and closes it to check the saved position, then returns to the list's recently
 * watched row. The favourite test marks the series and reads the favourites row. The last test
 * opens details for an id the server does not know.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.ui.OneUIActivity;

import model.MovieBannerItem;
import model.SeriesEpisode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/** The series screens: the list, get_series_info, seasons and episodes, and episode playback. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    private static StreamServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Package-private and static so SearchTest can reuse it with its own server.
     */
    static SeriesActivity openSeries(StreamServer server) {
        OneUIActivity home = VodAccount.signIn(server, "demo", "demo123");
        Intent intent = VodAccount.open(home, R.id.select_serials, "date_series", SeriesActivity.class);
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        // The adapter is assigned once the first category's series are loaded, so a non-null
        // adapter signals the list is ready.
        VodAccount.waitFor("the first category's series", () -> series.adapter != null);
        return series;
    }

    /**
     * Each element is cast to SeriesEpisode, so a list of any other type throws
     * ClassCastException.
     */
    private static List<String> episodeTitles(ArrayList<?> episodes) {
        List<String> titles = new ArrayList<>();
        for (Object e : episodes) {
            titles.add(((SeriesEpisode) e).title);
        }
        return titles;
    }

    @Test
    public void seriesDetailsListSeasonsAndEpisodesAndPlayTheChosenEpisode() throws Exception {
        SeriesActivity series = openSeries(server);
        // The category selected on opening is Drama, and it holds the single series "Harbour
        // Lights".
        assertEquals("Drama", series.categories.get(series.selectedIndex).name);
        assertEquals(1, series.seriesList.size());
        assertEquals("Harbour Lights", ((MovieBannerItem) series.seriesList.get(0)).name);

        VodAccount.clickRow(series.seriesRecycler, 0, R.id.fd_movie_card);
        Intent intent = VodAccount.nextStarted(DetailsSeriesActivity.class);
        // The details screen is built from this intent, so series_id "301" decides which series it
        // fetches.
        assertEquals("301", intent.getStringExtra("series_id"));
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        // allEpisodes fills when the series info answer arrives; until then the fields below are
        // not yet set.
        VodAccount.waitFor("the series info", () -> !details.allEpisodes.isEmpty());

        assertEquals("Life in a fishing town.", ((TextView) details.findViewById(R.id.tv_plot)).getText().toString());
        assertEquals("Drama", ((TextView) details.findViewById(R.id.tv_genre)).getText().toString());
        assertEquals("Harbour Lights", ((TextView) details.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("8.3", ((TextView) details.findViewById(R.id.tv_rating)).getText().toString());
        RecyclerView seasons = details.findViewById(R.id.rv_seasons);
        // Two seasons are listed. The first is selected on opening, so its episodes are "Arrival"
        // and "The Storm".
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertEquals(List.of("Arrival", "The Storm"), episodeTitles(details.filteredEpisodes));
        assertEquals(2, details.rvEpisodes.getAdapter().getItemCount());

        // Clicking season row 1 narrows filteredEpisodes to that season's only episode, "Return".
        VodAccount.clickRow(seasons, 1, R.id.rl_season);
        assertEquals(List.of("Return"), episodeTitles(details.filteredEpisodes));
        assertEquals(View.GONE, details.findViewById(R.id.tv_empty_msg).getVisibility());

        // Play starts the selected season's episode. The URL below shows it is "Return", id 3021,
        // served with the .mp4 extension.
        details.findViewById(R.id.ll_play_movie).performClick();
        Intent play = VodAccount.nextStarted(ExoPlayerActivity.class);
        assertEquals("episodes", play.getStringExtra("player_type"));
        // setup runs the lifecycle through resume, so the player already holds its media item.
        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup();
        String url = controller.get().player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertEquals("http://127.0.0.1:" + server.port() + "/series/demo/demo123/3021.mp4", url);

        // Leaving the player keeps the episode's position.
        controller.pause().stop().destroy();
        // The position is stored under "epi_seek", keyed by the episode id and title.
        assertTrue(details.playbackStore.hasSeekData("epi_seek", "3021", "Return"));

        // The opened series is listed under recently watched.
        VodAccount.clickRow(series.categoryRecycler, 1, R.id.tv_cat_mob);
        // Category row 1 is the recently watched row. The wait holds until it is selected and the
        // loading bar is hidden, so seriesList holds that row's content.
        VodAccount.waitFor("the recently watched row", () -> series.selectedIndex == 1 && series.isLoading
                && series.loadingBar.getVisibility() == View.GONE);
        assertEquals(1, series.seriesList.size());
        assertEquals("Harbour Lights", ((MovieBannerItem) series.seriesList.get(0)).name);
    }

    @Test
    public void favouriteSeriesIsListedInTheFavouritesRow() {
        SeriesActivity series = openSeries(server);
        VodAccount.clickRow(series.seriesRecycler, 0, R.id.fd_movie_card);
        Intent intent = VodAccount.nextStarted(DetailsSeriesActivity.class);
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        VodAccount.waitFor("the series info", () -> !details.allEpisodes.isEmpty());

        // The favourite button stores series 301 under "fav_series".
        details.findViewById(R.id.ll_fav).performClick();
        assertTrue(details.playbackStore.hasSeriesStream("fav_series", "301"));
        // Category row 0 is the favourites row.
        VodAccount.clickRow(series.categoryRecycler, 0, R.id.tv_cat_mob);
        VodAccount.waitFor("the favourites row", () -> series.selectedIndex == 0 && series.isLoading
                && series.loadingBar.getVisibility() == View.GONE);
        assertEquals(1, series.seriesList.size());
        assertEquals("Harbour Lights", ((MovieBannerItem) series.seriesList.get(0)).name);
    }

    @Test
    public void seriesTheServerDoesNotKnowShowsNoEpisodesAndPlaysNothing() {
        SeriesActivity series = openSeries(server);
        // Built by hand because no list row leads to id 999, which the server does not know.
        Intent intent = new Intent(series, DetailsSeriesActivity.class)
                .putExtra("series_id", "999").putExtra("series_name", "Gone");
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        // The empty message is the only sign that the info answer arrived, since allEpisodes stays
        // empty.
        VodAccount.waitFor("the empty answer", () -> details.findViewById(R.id.tv_empty_msg).getVisibility() == View.VISIBLE);
        assertTrue(details.filteredEpisodes.isEmpty());

        details.findViewById(R.id.ll_play_movie).performClick();
        // With no episodes, Play shows the error toast, and no player is started.
        assertEquals(details.getString(R.string.err_no_episodes_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details.getApplication()).getNextStartedActivity());
    }
}
