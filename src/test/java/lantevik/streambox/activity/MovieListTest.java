/*
 * Drives the movies screen against one StreamServer shared by the class. openMovies, also used by
 * MovieDetailsTest, signs in through VodAccount to reach the home screen, opens the movie tile's
 * intent as MovieActivity and waits for its adapter. chooseCategory clicks a category row, then
 * waits until that row is selected and loaded and the spinner is gone. The tests cover four fixed
 * rows ahead of "Action" and "Comedy", the fixed rows' contents, and hide and lock flags set from
 * the list and the filter screen that survive reopening.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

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
        // Only the first category's movies need to be loaded; a null adapter means the screen is
        // still fetching.
        VodAccount.waitFor("the first category's movies", () -> movies.movieAdapter != null);
        return movies;
    }

    static List<String> names(ArrayList<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Movie rows are BannerItem and category rows CategoryItem; any other element type
            // ends in a ClassCastException.
            names.add(item instanceof BannerItem ? ((BannerItem) item).name : ((CategoryItem) item).name);
        }
        return names;
    }

    /** Clicks a category row and waits for the screen to take its movies. */
    static void chooseCategory(MovieActivity movies, int row) {
        VodAccount.clickRow(movies.categoryRecycler, row, R.id.tv_cat_mob);
        // isLoaded alone can still be true from the previous category, so the chosen index and the
        // hidden spinner are required as well.
        VodAccount.waitFor("category " + row, () -> movies.isLoaded && movies.categoryIndex == row
                && movies.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void showsCategoriesThenMoviesOfTheChosenOne() {
        MovieActivity movies = openMovies(server);

        assertEquals(List.of("Favourite", "Recently Watched", "Recently Added", "Recommended", "Action", "Comedy"),
                names(movies.categoryItems));
        // Index 4 is "Action", the first server category after the four fixed rows.
        assertEquals(4, movies.categoryIndex);
        assertEquals(List.of("Night Runner", "Iron Pass"), names(movies.movies));
        assertEquals(2, movies.movieRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, movies.movieRecycler.getVisibility());

        chooseCategory(movies, 5);
        assertEquals(List.of("The Wrong Wedding"), names(movies.movies));
        // Row 5, "Comedy", has category id "11", which the lock test reuses.
        assertEquals("11", movies.categoryId);
    }

    @Test
    public void fixedRowsListRecentlyAddedAndRecommendedAndShowEmptyFavourites() {
        MovieActivity movies = openMovies(server);

        chooseCategory(movies, 0);
        // An empty Favourite row swaps the grid for the empty-state container instead of showing
        // an empty list.
        assertEquals(1, movies.filterType);
        assertEquals(View.GONE, movies.movieRecycler.getVisibility());
        assertEquals(View.VISIBLE, movies.emptyContainer.getVisibility());

        chooseCategory(movies, 2);
        assertEquals(List.of("The Wrong Wedding", "Iron Pass", "Night Runner"), names(movies.movies));

        chooseCategory(movies, 3);
        // Recently Added and Recommended list the same three movies in different orders, so the
        // order itself is what these checks verify.
        assertEquals(List.of("The Wrong Wedding", "Night Runner", "Iron Pass"), names(movies.movies));
        assertEquals(View.VISIBLE, movies.movieRecycler.getVisibility());
    }

    /**
     * A category hidden on the movie screen is marked on the filter screen, which shows it again
     * and locks another; reopened, the movie screen keeps their order and asks the PIN of the locked one.
     */
    @Test
    public void hiddenAndLockedCategoriesKeepTheirFlags() {
        MovieActivity movies = openMovies(server);
        // Long press "Action", then the delete key: it is hidden.
        VodAccount.clickRow(movies.categoryRecycler, 4, 0);
        View row = movies.categoryRecycler.findViewHolderForAdapterPosition(4).itemView;
        // The delete key goes to whatever the long press focused inside the row, or to the row
        // itself if nothing took focus.
        row.findViewById(R.id.tv_cat_mob).performLongClick();
        (row.findFocus() != null ? row.findFocus() : row).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

        movies.findViewById(R.id.btn_cat_filter).performClick();
        // The filter screen is started for a result, so its intent is read from the
        // started-for-result record.
        Intent intent = shadowOf(movies).getNextStartedActivityForResult().intent;
        FilterCategoriesActivity filter = Robolectric.buildActivity(FilterCategoriesActivity.class, intent).setup().get();
        VodAccount.waitFor("the categories", () -> filter.adapter != null);
        VodAccount.clickRow(filter.recyclerView, 0, R.id.rl_checkbox);
        View action = filter.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 of the filter screen is "Action", already marked hidden by the delete key above.
        assertEquals(View.VISIBLE, action.findViewById(R.id.iv_cat_hidden).getVisibility());
        for (int position : new int[]{1, 0}) { // lock "Comedy", show "Action" again: each menu's first entry
            VodAccount.clickRow(filter.recyclerView, position, R.id.rl_checkbox);
            filter.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
            // Idling lets the menu action apply before the next row is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        filter.finish();

        // Opened on "Comedy", as a home screen's category row opens it, the screen asks for the PIN.
        Intent comedy = new Intent(movies.getIntent()).putExtra("cat_id", "11");
        MovieActivity again = Robolectric.buildActivity(MovieActivity.class, comedy).setup().get();
        // Hidden categories are still listed here: all six rows come back, in their original
        // order.
        VodAccount.waitFor("the categories", () -> again.categoryItems.size() == 6);
        assertEquals(List.of("Favourite", "Recently Watched", "Recently Added", "Recommended", "Action", "Comedy"),
                names(again.categoryItems));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.pin_adult));
    }
}
