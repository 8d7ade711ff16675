package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.activity.ui.OneUIActivity;

import model.BannerItem;
import model.CategoryItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StreamServer;

/** The movies screen: the server's VOD categories and the movies of the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MovieListTest {

    private static StreamServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StreamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static MovieActivity openMovies(StreamServer server) {
        OneUIActivity home = VodAccount.signIn(server, "demo", "demo123");
        Intent intent = VodAccount.open(home, R.id.select_movie, "date_movies", MovieActivity.class);
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        VodAccount.waitFor("the first category's movies", () -> movies.movieAdapter != null);
        return movies;
    }

    static List<String> names(ArrayList<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof BannerItem ? ((BannerItem) item).name : ((CategoryItem) item).name);
        }
        return names;
    }

    /** Clicks a category row and waits for the screen to take its movies. */
    static void chooseCategory(MovieActivity movies, int row) {
        VodAccount.clickRow(movies.categoryRecycler, row, R.id.tv_cat_mob);
        VodAccount.waitFor("category " + row, () -> movies.isLoaded && movies.categoryIndex == row
                && movies.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void showsCategoriesThenMoviesOfTheChosenOne() {
        MovieActivity movies = openMovies(server);

        assertEquals(List.of("Favourite", "Recently Watched", "Recently Added", "Recommended", "Action", "Comedy"),
                names(movies.categoryItems));
        assertEquals(4, movies.categoryIndex);
        assertEquals(List.of("Night Runner", "Iron Pass"), names(movies.movies));
        assertEquals(2, movies.movieRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, movies.movieRecycler.getVisibility());

        chooseCategory(movies, 5);
        assertEquals(List.of("The Wrong Wedding"), names(movies.movies));
        assertEquals("11", movies.categoryId);
    }

    @Test
    public void fixedRowsListRecentlyAddedAndRecommendedAndShowEmptyFavourites() {
        MovieActivity movies = openMovies(server);

        chooseCategory(movies, 0);
        assertEquals(1, movies.filterType);
        assertEquals(View.GONE, movies.movieRecycler.getVisibility());
        assertEquals(View.VISIBLE, movies.emptyContainer.getVisibility());

        chooseCategory(movies, 2);
        assertEquals(List.of("The Wrong Wedding", "Iron Pass", "Night Runner"), names(movies.movies));

        chooseCategory(movies, 3);
        assertEquals(List.of("The Wrong Wedding", "Night Runner", "Iron Pass"), names(movies.movies));
        assertEquals(View.VISIBLE, movies.movieRecycler.getVisibility());
    }
}
