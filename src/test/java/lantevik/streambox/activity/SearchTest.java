/*
 * One StreamServer serves every test of the class. Tests reach the search screen as a user does.
 * They open a list screen through helpers from MovieListTest, SeriesTest or VodAccount and click
 * its search icon. They then build SearchActivity from the intent that click started. search()
 * fires the keyboard search action, waits for a result state and reads names from whichever
 * adapter the page installed. The last test instead types into the movies screen's own category
 * field and waits on its adapter count.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelAdapter;
import app.adapter.MovieSeriesAdapter;

import lantevik.streambox.activity.ui.OneUIActivity;

import model.BannerItem;
import model.LiveItem;
import model.MovieBannerItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StreamServer;

/** Search by name: the search screen for movies, series and channels, and the list screens' category filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static StreamServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the search screen the list screen starts from its search icon. */
    private static SearchActivity openSearch(android.app.Activity list) {
        list.findViewById(R.id.iv_search).performClick();
        // Under Robolectric the click only records the start intent; building the activity from
        // that intent keeps its extras, such as the page type checked by the tests.
        Intent intent = VodAccount.nextStarted(SearchActivity.class);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the query and presses the keyboard's search key; returns the names found. */
    private static List<String> search(SearchActivity search, String query) {
        search.searchInput.setText(query);
        search.searchInput.requestFocus();
        // Robolectric answers Activity.getCurrentFocus from its own record, not from the window.
        shadowOf(search).setCurrentFocus(search.searchInput);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor listener as the
        // keyboard's search key would.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends once the progress bar is gone and either the list or the empty layout is
        // visible, so both a hit and a miss finish it.
        VodAccount.waitFor("results of " + query, () -> search.progressBar.getVisibility() == View.GONE
                && (search.recyclerView.getVisibility() == View.VISIBLE || search.emptyLayout.getVisibility() == View.VISIBLE));
        List<String> names = new ArrayList<>();
        // When the empty layout is shown instead, names stays empty, which is how a search with no
        // match yields List.of().
        if (search.recyclerView.getVisibility() == View.VISIBLE) {
            Object adapter = search.recyclerView.getAdapter();
            // Any adapter that is not a MovieSeriesAdapter is cast to ChannelAdapter, the one the
            // live page uses.
            List<?> items = adapter instanceof MovieSeriesAdapter ? ((MovieSeriesAdapter) adapter).items : ((ChannelAdapter) adapter).items;
            for (Object item : items) {
                // Items are read as BannerItem or MovieBannerItem; anything else is cast to
                // LiveItem.
                names.add(item instanceof BannerItem ? ((BannerItem) item).name
                        : item instanceof MovieBannerItem ? ((MovieBannerItem) item).name : ((LiveItem) item).name);
            }
        }
        return names;
    }

    @Test
    public void movieSearchFindsByNameAndShowsTheEmptyStateForNoMatch() {
        MovieActivity movies = MovieListTest.openMovies(server);
        SearchActivity search = openSearch(movies);
        assertEquals("Movie", search.pageType);

        assertEquals(List.of("Night Runner"), search(search, "night"));
        // "WEDDING" still finds "The Wrong Wedding", so the match ignores case.
        assertEquals(List.of("The Wrong Wedding"), search(search, "WEDDING"));
        // A query matching no title gives an empty list, and the assertions below check that the
        // empty layout replaced the list.
        assertEquals(List.of(), search(search, "zzz"));
        assertEquals(View.VISIBLE, search.emptyLayout.getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
    }

    @Test
    public void seriesAndChannelSearchFindByName() {
        SeriesActivity series = SeriesTest.openSeries(server);
        SearchActivity seriesSearch = openSearch(series);
        assertEquals("Series", seriesSearch.pageType);
        assertEquals(List.of("Deep Rivers"), search(seriesSearch, "rivers"));
        // "night" matches the movie "Night Runner" but nothing here, because the series page
        // searches series only.
        assertEquals(List.of(), search(seriesSearch, "night"));

        OneUIActivity home = VodAccount.signIn(server, "demo", "demo123");
        // VodAccount.open presses the home screen's live button and returns the intent it started.
        Intent intent = VodAccount.open(home, R.id.select_live, "date_tv", LiveTvActivity.class);
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        SearchActivity liveSearch = openSearch(live);
        assertEquals("Live", liveSearch.pageType);
        assertEquals(List.of("Harbour News"), search(liveSearch, "harbour"));
        assertEquals(List.of(), search(liveSearch, "x"));
    }

    @Test
    public void categoryFieldOfTheMoviesScreenFiltersItsCategories() {
        MovieActivity movies = MovieListTest.openMovies(server);
        android.widget.EditText field = movies.findViewById(R.id.edt_search);

        // "EDY" matches "Comedy" in any case, leaving exactly one category.
        field.setText("EDY");
        // waitFor is used because the filtered count may change after setText returns.
        VodAccount.waitFor("the filtered categories", () -> movies.categoryAdapter.getItemCount() == 1);
        assertEquals("Comedy", ((model.CategoryItem) movies.categoryAdapter.items.get(0)).name);

        field.setText("nothing like it");
        VodAccount.waitFor("no categories", () -> movies.categoryAdapter.getItemCount() == 0);

        field.setText("");
        // Clearing the field brings back all six categories.
        VodAccount.waitFor("all categories", () -> movies.categoryAdapter.getItemCount() == 6);
    }
}
