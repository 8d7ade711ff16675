/*
 * Each test starts its own StreamServer with StreamServer.start(0) and signs in through
 * PlayerTestSupport, then stops the server afterwards. The playing test first runs the live
 * category sync so the radio page has stored stations. It then opens RadioActivity and waits for
 * its progress dialog to close. Next it lays out the station list so it can click the first card,
 * and checks the player's address, the title and the pause toggle. The empty test opens the page
 * without syncing.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import app.loader.CategoryLoadTask;
import callback.LoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StreamServer;

/** The radio page: the stations (stream type radio_streams) of the synced live list, and playing one. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * Started afresh in setUp before every test and stopped in tearDown, so no server state
     * carries from one test to the next.
     */
    private StreamServer server;
    private UsersListActivity users;

    @Before
    public void setUp() throws Exception {
        server = StreamServer.start(0);
        // The signed-in users-list activity is the context CategoryLoadTask runs against in
        // syncLive.
        users = PlayerTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Downloads the live categories and streams as the home screen's live sync does. */
    private void syncLive() throws InterruptedException {
        // A one-element array lets the anonymous callback hand back the result code, because a
        // captured local must stay effectively final.
        String[] result = new String[1];
        CategoryLoadTask sync = new CategoryLoadTask(users, new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String code, String message) {
                result[0] = code;
            }
        }, 0);
        sync.execute();
        // The assertion below relies on onEnd having set result[0] once finish returns; "1" is the
        // code this test accepts as a completed sync.
        PlayerTestSupport.finish(sync);
        assertEquals("1", result[0]);
    }

    private static RadioActivity open() {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class)).setup().get();
        // The lists are filled behind the progress dialog, so categoryList and itemList are read
        // only after it is hidden.
        PlayerTestSupport.await(() -> !radio.progressDialog.isShowing());
        return radio;
    }

    @Test
    public void stationsOfTheRadioCategoryAreListedAndOnePlays() throws Exception {
        syncLive();
        RadioActivity radio = open();
        assertEquals(1, radio.categoryList.size());
        assertEquals("3", radio.selectedCategoryId);
        assertEquals(1, radio.itemList.size());
        assertEquals("Lake FM", radio.itemList.get(0).name);
        assertEquals(View.GONE, radio.findViewById(R.id.fl_empty).getVisibility());

        RecyclerView list = radio.recyclerView;
        // Robolectric does not lay views out on its own. Measuring and laying out at 1280x720
        // creates the holder for position 0; without it findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fd_radio_card).performClick();
        // The expected address joins the server base, the demo credentials, stream id 105 and the
        // .m3u8 extension.
        assertEquals(PlayerTestSupport.url(server) + "/live/demo/demo123/105.m3u8",
                radio.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Lake FM", radio.titleView.getText().toString());
        // await reports whether the condition held in time, so assertTrue turns a timeout into a
        // failure.
        assertTrue(PlayerTestSupport.await(() -> radio.player.getPlaybackState() == Player.STATE_READY));

        // The play button pauses a playing station.
        radio.playButton.performClick();
        assertFalse(radio.player.getPlayWhenReady());
        // The shadow records the resource the drawable came from, which shows the icon switched to
        // ic_play.
        assertEquals(R.drawable.ic_play, shadowOf(radio.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutSyncedChannelsThePageShowsEmpty() {
        // Without syncLive there are no stored stations, so the empty view shows and the category
        // list is hidden.
        RadioActivity radio = open();
        assertTrue(radio.itemList.isEmpty());
        assertEquals(View.VISIBLE, radio.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(View.GONE, radio.categoryRecycler.getVisibility());
    }
}
