/*
 * These tests check how the live screen stores favourite and recently watched channels and lists
 * them back by category. Each test signs in against its own local server and syncs the live data,
 * opens the screen, and uses the helpers to pick categories and click channel rows, idling the
 * main looper after each step. Stored state is read back both from DatabaseHelper and from the
 * channels the screen lists.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import lantevik.streambox.utils.helper.DatabaseHelper;
import model.LiveItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StreamServer;

/** Favourite and recently watched live channels, as the live screen stores and lists them. */
@RunWith(RobolectricTestRunner.class)
public class LiveFavouritesTest {

    private StreamServer server;

    /**
     * Every test gets a fresh server, sign-in and live sync.
     */
    @Before
    public void signInAndSync() throws Exception {
        server = StreamServer.start(0);
        LiveSignIn.signIn(server, "demo", "demo123");
        LiveSignIn.syncLive();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LiveTvActivity open() {
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        LiveSignIn.await(() -> !live.channels.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return live;
    }

    /** Picks a category as the user does, and waits for its channel list. */
    private static void showCategory(LiveTvActivity live, int index) {
        // Waits for the loading bar to hide rather than for channels, so the helper also works for
        // a category that ends up empty.
        live.selectCategory(index);
        LiveSignIn.await(() -> live.loadingBar.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickChannel(LiveTvActivity live, int position) {
        RecyclerView list = live.findViewById(R.id.rv);
        // Clicking the card plays the channel; that updates the favourite button and the recent
        // list.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<LiveItem> items) {
        List<String> out = new ArrayList<>();
        for (LiveItem item : items) {
            out.add(item.name);
        }
        return out;
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheChannelFromTheFavouriteCategory() {
        LiveTvActivity live = open();
        // Row 1 is stream 102, "City 24", as the checks below expect.
        clickChannel(live, 1);
        TextView favButton = live.findViewById(R.id.btn_live_fav);
        assertEquals(live.getString(R.string.add_to_favourite), favButton.getText().toString());

        favButton.performClick();
        assertEquals(live.getString(R.string.remove_from_favourite), favButton.getText().toString());
        // The favourite is stored under "fav_live" with stream id "102".
        assertTrue(new DatabaseHelper(live).hasFavLiveStream("fav_live", "102"));

        // Category 0 is the favourites category.
        showCategory(live, 0);
        System.out.println("Favourites: " + names(live.channels));
        assertEquals(List.of("City 24"), names(live.channels));
        assertEquals(View.VISIBLE, live.channelList.getVisibility());

        // Removing it leaves the favourite category empty, shown with the empty view.
        favButton.performClick();
        assertEquals(live.getString(R.string.add_to_favourite), favButton.getText().toString());
        // Moves to category 3 and back to 0 so the favourites list is loaded again after the
        // removal.
        showCategory(live, 3);
        showCategory(live, 0);
        assertTrue(live.channels.isEmpty());
        assertEquals(View.VISIBLE, live.emptyContainer.getVisibility());
    }

    @Test
    public void recentListKeepsWatchedChannelsOnceWithinTheLimit() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a live_limit of 1 before the screen opens.
        app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit()
                .putInt("live_limit", 1).commit();
        LiveTvActivity live = open();
        // Four plays across three categories; the order of these clicks decides the recent order
        // checked below.
        clickChannel(live, 0);
        clickChannel(live, 1);
        showCategory(live, 4);
        clickChannel(live, 0);

        // A channel watched again is moved, not listed twice; past the limit the oldest goes.
        showCategory(live, 3);
        clickChannel(live, 1);
        // Reads the stored recent list straight from the database, independent of the screen's
        // sort order.
        List<String> recent = names(new DatabaseHelper(live).getLiveData("recent_live", true));
        assertEquals(List.of("Goal Arena", "City 24"), recent);

        // The list follows the sort-order setting, newest first by default.
        showCategory(live, 1);
        assertEquals(List.of("City 24", "Goal Arena"), names(live.channels));
    }
}
